package triggers;

/** Told how the registration of trigger URI trigger, made for service, ended (H_2 kind 0). */
public abstract class TriggerCallback {
    public final Object service;
    public final Object trigger;

    public TriggerCallback(Object service, Object trigger) {
        this.service = service;
        this.trigger = trigger;
    }

    public abstract void onRegistered();

    public abstract void onFailure(Throwable failure);
}
