/*
 * Builds an ItemType ordinal table at class load in which only WHAT_TO_EXPECT_VIDEO gets 1. Every
 * other item type stays 0, so a switch reading this table has one real case.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.models.FtuxItem;

// Maps FtuxItem ItemType ordinals to switch case numbers.
public abstract class WhatToExpectVideoSwitchMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$FtuxItem$ItemType;

    static {
        int[] is = new int[FtuxItem.ItemType.values().length];
        try {
            is[FtuxItem.ItemType.WHAT_TO_EXPECT_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$FtuxItem$ItemType = is;
    }
}
