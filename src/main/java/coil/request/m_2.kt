package coil.request

/** Options a request is decoded with; [d] is the target size. */
class m_2(@JvmField val d: Any)
