package app.task

import android.content.Context
import executor.TaskExecutor
import java.util.LinkedHashSet

/**
 * One layout shared by two kinds of objects, told apart by [kind].
 *
 * Kind 0 is a tree node: [parent], [firstChild], [lastChild], [previous] and [next]
 * link it to its parent and siblings.
 *
 * Kind 1 keeps the task executor in [parent], the application context in [firstChild],
 * the lock in [lastChild], the listener set in [previous] and the current value in [next].
 */
abstract class TaskNode {
    @JvmField
    val kind: Int

    @JvmField
    var parent: Any? = null

    @JvmField
    var firstChild: Any? = null

    @JvmField
    var lastChild: Any? = null

    @JvmField
    var previous: Any? = null

    @JvmField
    var next: Any? = null

    /**
     * Kind 0 starts detached, with every link null.
     */
    constructor() {
        kind = 0
    }

    /**
     * Kind 1 reuses the link fields. The fresh Any() is only the lock for updateValue, and next
     * stays null until the first update.
     */
    constructor(context: Context, eventQueue: TaskExecutor) {
        kind = 1
        parent = eventQueue
        firstChild = context.applicationContext
        lastChild = Any()
        previous = LinkedHashSet<Any?>()
    }

    abstract fun accept(visitor: NodeVisitor)

    /**
     * The child is unlinked first, so it leaves any old parent and siblings before it becomes this
     * node's last child. With no children yet, it becomes both first and last.
     */
    open fun append(child: TaskNode) {
        child.unlink()
        child.setParent(this)
        val last = lastChild as TaskNode?
        if (last != null) {
            last.next = child
            child.previous = last
            lastChild = child
            return
        }
        firstChild = child
        lastChild = child
    }

    open fun getParent(): TaskNode? {
        return parent as TaskNode?
    }

    /**
     * Places sibling directly after this node under the same parent. If sibling ends up last, this
     * node must have a parent, or the !! throws.
     */
    open fun insertAfter(sibling: TaskNode) {
        sibling.unlink()
        val following = next as TaskNode?
        sibling.next = following
        if (following != null) {
            following.previous = sibling
        }
        sibling.previous = this
        next = sibling
        val owner = parent as TaskNode?
        sibling.parent = owner
        if (sibling.next as TaskNode? == null) {
            owner!!.lastChild = sibling
        }
    }

    abstract fun getValue(): Any?

    open fun setParent(parent: TaskNode?) {
        this.parent = parent
    }

    /** Stores [value] and notifies the listeners on the executor when it changed. */
    open fun updateValue(value: Any?) {
        // This works only for kind 1, whose constructor put the lock object in lastChild.
        synchronized(lastChild!!) {
            val current = next
            // When nothing is stored yet, any value, even null, counts as a change. Otherwise the
            // comparison uses equals.
            if (current == null || current != value) {
                next = value
                // The listeners are copied while the lock is held, so the executor iterates a
                // snapshot that later changes to the set cannot affect.
                val listeners = (previous as LinkedHashSet<*>).toList()
                (parent as TaskExecutor).callbackExecutor.execute(
                    androidx.work.impl.utils.c_2(28, listeners, this)
                )
                return
            }
        }
    }

    abstract fun start()

    abstract fun stop()

    open fun getDescription(): String {
        return ""
    }

    /**
     * Repairs the neighbour links, or the parent's first and last links, and then clears this
     * node's own links. On a detached node only its own fields change.
     */
    open fun unlink() {
        val prevNode = previous as TaskNode?
        if (prevNode != null) {
            prevNode.next = next as TaskNode?
        } else {
            val owner = parent as TaskNode?
            if (owner != null) {
                owner.firstChild = next as TaskNode?
            }
        }
        val nextNode = next as TaskNode?
        if (nextNode != null) {
            nextNode.previous = prevNode
        } else {
            val owner = parent as TaskNode?
            if (owner != null) {
                owner.lastChild = prevNode
            }
        }
        parent = null
        next = null
        previous = null
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 keeps the default Object text.
            0 -> javaClass.simpleName + "{" + getDescription() + "}"
            else -> super.toString()
        }
    }
}
