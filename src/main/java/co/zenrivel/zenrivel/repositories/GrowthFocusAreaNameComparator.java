/*
 * Two-argument function that orders GrowthFocusArea values by name through the supplied Collator
 * and returns the collator's negative, zero or positive result boxed as an Object. Both arguments
 * must be GrowthFocusArea, or the cast throws.
 */
package co.zenrivel.zenrivel.repositories;

import co.zenrivel.zenrivel.models.GrowthFocusArea;

import app.functions2.Function2;

import java.text.Collator;

public final class GrowthFocusAreaNameComparator implements Function2 {
   public final int kind;
   public final Collator collator;

   public GrowthFocusAreaNameComparator(Collator collator, int i) {
      this.kind = i;
      this.collator = collator;
   }

   @Override
   public final Object invoke(Object left, Object right) {
      // All three branches run the same name comparison, so kind never changes the outcome.
      switch(this.kind){

         case 0:
            String nameLeft = ((GrowthFocusArea)left).getName();
            String nameRight = ((GrowthFocusArea)right).getName();
            return this.collator.compare(nameLeft, nameRight);

         case 1:
            String nameLeft1 = ((GrowthFocusArea) left).getName();
            String nameRight1 = ((GrowthFocusArea) right).getName();
            return this.collator.compare(nameLeft1, nameRight1);

         default:
            return this.collator.compare(((GrowthFocusArea)left).getName(), ((GrowthFocusArea)right).getName());
      }

   }
}
