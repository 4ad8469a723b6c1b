package analytics

import com.segment.analytics.B_2
import com.segment.analytics.a_2
import l9.e_2
import l9.f_2

class DelegatingPluginFactory(val holder: DelegatingLifecycleCallbacks) : e_2 {
    /**
     * The factory behind the key is created on first access and then reused.
     */
    override fun key(): String = holder.singleDelegateLazy.value.key()

    /**
     * Returns holder rather than the created integration, so every callback passes through
     * holder's enabled check.
     */
    override fun a(settings: a_2, analytics: B_2): f_2 {
        holder.delegate = holder.singleDelegateLazy.value.a(settings, analytics)
        return holder
    }
}
