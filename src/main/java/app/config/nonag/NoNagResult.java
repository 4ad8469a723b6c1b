/*
 * Immutable pair of a TaggedHolder and a MultiTypeHandler with value equality: two instances are
 * equal when both fields are equal, and the hash combines both fields, so equal pairs hash alike.
 */
package app.config.nonag;

import app.settings.TaggedHolder;

import app.dispatch2.MultiTypeHandler;

public final class NoNagResult {

    public final TaggedHolder task;

    public final MultiTypeHandler configProvider;

    public NoNagResult(TaggedHolder task, MultiTypeHandler configProvider) {
        this.task = task;
        this.configProvider = configProvider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoNagResult)) {
            return false;
        }
        NoNagResult noNagResult = (NoNagResult) obj;
        return this.task.equals(noNagResult.task) && this.configProvider.equals(noNagResult.configProvider);
    }

    @Override
    public int hashCode() {
        // Computes the task hash times 31 plus the provider hash, and both fields must be non-null
        // or this throws.
        return this.configProvider.hashCode() + (this.task.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "NoNagResult(task=" + this.task + ", configProvider=" + this.configProvider + ')';
    }
}
