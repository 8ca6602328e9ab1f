/*
 * Groups child filters under one operator. format treats an AND whose children are all
 * non-composite as the concatenation of the children's formats, and writes every other case as the
 * operator's string, then the children's toString values joined by commas in parentheses.
 * getFlattenedFilters collects the leaf filters once by recursing through the children, then
 * caches them.
 */
package unnamed;

import android.text.TextUtils;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeFilter extends Filter {
   public ArrayList flattened;
   public final ArrayList children;
   public final FilterOperator operator;

   public CompositeFilter(List children, FilterOperator operator) {
      // The list is copied, so later changes to the caller's list leave this filter unchanged.
      this.children = new ArrayList(children);
      this.operator = operator;
   }

   public String format() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.children.iterator();

      // flat when no child is itself a composite filter
      boolean flat;
      while(true) {
         if (!iterator.hasNext()) {
            flat = true;
            break;
         }

         // The scan stops at the first composite child, and an empty child list counts as flat.
         if ((Filter)iterator.next() instanceof CompositeFilter) {
            flat = false;
            break;
         }
      }

      // For example, an AND of leaves that format as x and y gives xy; with any other operator the
      // result is that operator's string followed by (x,y).
      if (this.isAnd() && flat) {
         Iterator childIterator = this.children.iterator();

         while(childIterator.hasNext()) {
            builder.append(((Filter)childIterator.next()).format());
         }

         return builder.toString();
      } else {
         builder.append(this.operator.toString() + "(").append(TextUtils.join(",", this.children)).append(")");
         return builder.toString();
      }
   }

   public List getFlattenedFilters() {
      // The cache is filled on the first call and is never rebuilt, so later calls return the same
      // contents.
      if (this.flattened != null) {
         return DesugarCollections.unmodifiableList(this.flattened);
      } else {
         this.flattened = new ArrayList();
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Filter child = (Filter)iterator.next();
            this.flattened.addAll(child.getFlattenedFilters());
         }

         return DesugarCollections.unmodifiableList(this.flattened);
      }
   }

   public boolean isAnd() {
      return this.operator == FilterOperator.AND;
   }

   public boolean equals(Object other) {
      if (other != null && other instanceof CompositeFilter) {
         CompositeFilter filter = (CompositeFilter)other;
         if (this.operator == filter.operator && this.children.equals(filter.children)) {
            return true;
         }
      }

      return false;
   }

   public int hashCode() {
      // Mixes the operator and the children, so filters that are equal under equals get the same
      // hash.
      return (this.operator.hashCode() + 1147) * 31 + this.children.hashCode();
   }

   public String toString() {
      return this.format();
   }
}
