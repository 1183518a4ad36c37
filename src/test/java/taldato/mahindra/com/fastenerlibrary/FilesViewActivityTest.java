/*
 * Checks that FilesViewActivity, taken through create, start and resume by Robolectric, puts one
 * LinearLayout into its content view.
 */
package taldato.mahindra.com.fastenerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesViewActivityTest {

    @Test
    public void opensWithItsLayout() {
        FilesViewActivity files = Robolectric.buildActivity(FilesViewActivity.class).setup().get();
        ViewGroup content = files.findViewById(android.R.id.content);
        // The android.R.id.content frame holds what setContentView added, so exactly one child
        // means a single layout root.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
