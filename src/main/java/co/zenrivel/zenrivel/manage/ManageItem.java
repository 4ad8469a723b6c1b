/*
 * Empty marker interface; implementing it adds no methods.
 */
package co.zenrivel.zenrivel.manage;

public interface ManageItem
{
}
