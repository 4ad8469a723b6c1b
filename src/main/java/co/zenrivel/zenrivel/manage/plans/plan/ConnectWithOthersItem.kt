package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId

/**
 * The PlanEntry label uses the runtime simple class name of type, so items of the same PlanItem
 * subclass share one key.
 */
data class ConnectWithOthersItem(
    val title: DisplayText,
    val description: DisplayTextResId,
    val icon: Int,
    val firstBullet: BulletItem?,
    val secondBullet: BulletItem?,
    val thirdBullet: BulletItem?,
    val actionButtonText: DisplayTextResId,
    val type: PlanItem
) : PlanEntry("CONNECT_WITH_OTHERS_ITEM:${type.javaClass.simpleName}", 6)
