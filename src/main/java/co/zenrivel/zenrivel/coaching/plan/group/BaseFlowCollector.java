/*
 * Empty abstract base for classes that act as kotlinx coroutines flow collectors.
 */
package co.zenrivel.zenrivel.coaching.plan.group;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class BaseFlowCollector implements FlowCollector {
}
