/*
 * Checks that three AdController parcelable types survive a round trip through a Parcel and their
 * CREATOR, comparing each instance field by reflection.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import com.qualetix.casinoslotworld.AppTest;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

public class AdControllerParcelTest extends AppTest {

    /**
     * Any non-static field whose read value differs fails, with the field's name as the message,
     * so a field that writeToParcel skips or reads back out of order is caught.
     */
    static <T extends Parcelable> void keepsEveryField(T sent, Parcelable.Creator<T> creator) throws Exception {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so the creator would read nothing
        // without this rewind.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        for (Field field : sent.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) assertEquals(field.getName(), field.get(sent), field.get(read));
        }
    }

    @Test
    public void parcelablesKeepEveryFieldThroughTheirCreators() throws Exception {
        AdController.Dimensions dimensions = new AdController.Dimensions();
        dimensions.width = 320;
        dimensions.height = 50;
        dimensions.top = 7;
        keepsEveryField(dimensions, AdController.Dimensions.CREATOR);

        AdController.Properties properties = new AdController.Properties();
        properties.visible = true;
        properties.mode = 2;
        properties.alpha = 0.5f;
        keepsEveryField(properties, AdController.Properties.CREATOR);

        AdController.PlayerProperties player = new AdController.PlayerProperties();
        player.autoPlay = false;
        player.controls = true;
        player.fullscreen = true;
        player.muted = true;
        player.quality = "high";
        // A null string is among the compared values; assertEquals counts two nulls as equal.
        player.speed = null;
        keepsEveryField(player, AdController.PlayerProperties.CREATOR);
    }
}
