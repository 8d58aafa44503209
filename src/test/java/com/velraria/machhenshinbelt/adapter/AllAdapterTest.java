/*
 * Checks that AllAdapter fills a cell's text and image from the arrays it was given, in mode 0 for
 * signals and mode 2 for ringtones. It also checks that a recycled cell is reused and refilled,
 * not inflated anew.
 */
package com.velraria.machhenshinbelt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.machhenshinbelt.R;
import com.velraria.machhenshinbelt.util.DataCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllAdapterTest {

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_grid)).getText().toString();
    }

    private static int image(View cell) {
        return shadowOf(((ImageView) cell.findViewById(R.id.img_grid)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachModeInflatesItsCellAndARecycledCellIsRefilled() {
        GridView parent = new GridView(RuntimeEnvironment.getApplication());
        // In mode 0 over the signal arrays, position 1 is Deadheat with its shift icon.
        AllAdapter signals = new AllAdapter(DataCollection.iconSignal, RuntimeEnvironment.getApplication(), DataCollection.nameSignal, 0);
        View cell = signals.getView(1, null, parent);
        assertEquals("Deadheat", name(cell));
        assertEquals(R.drawable.ic_shift_deadheat, image(cell));

        AllAdapter ringtones = new AllAdapter(DataCollection.imShow, RuntimeEnvironment.getApplication(), DataCollection.nameRingtone, 2);
        View ringtone = ringtones.getView(104, null, parent);
        assertEquals("Viral Cores Tsume 1", name(ringtone));
        assertEquals(R.drawable.ic_viral_tsume, image(ringtone));

        // Passing the cell back as convertView returns the same view, now holding position 105's
        // name and image.
        assertSame(ringtone, ringtones.getView(105, ringtone, parent));
        assertEquals("Viral Cores Yumina 1", name(ringtone));
        assertEquals(R.drawable.ic_viral_yumiya, image(ringtone));
    }
}
