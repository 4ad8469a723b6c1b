package B0

/** One emoji's drawing data; [c] holds its flags (4: leave the emoji as it is). */
class D_2(@JvmField var c: Int)
