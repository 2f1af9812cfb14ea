/*
 * Builds the Start activity under Robolectric and prints its title, then every view in the
 * screen's column, with buttons as [text] plus (disabled) when they are off.
 */
package com.calsanix.appyprojekt.above20kmh;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Android's part, played by Robolectric, creates the Start activity; this prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
   @Test
   public void start() {
      Start start = Robolectric.buildActivity(Start.class).setup().get();
      System.out.println(start.getTitle());
      ViewGroup column = (ViewGroup) start.findViewById(android.R.id.content);
      // The content frame's only child is the Form's vertical column.
      column = (ViewGroup) column.getChildAt(0);
      for (int i = 0; i < column.getChildCount(); i++) {
         // Every view in the column must be a label or button, both of which are TextViews.
         TextView view = (TextView) column.getChildAt(i);
         System.out.println(view instanceof Button ? "[" + view.getText() + "]" + (view.isEnabled() ? "" : " (disabled)") : view.getText());
      }
   }
}
