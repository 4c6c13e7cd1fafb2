/*
 * Checks that running both initializers leaves the entity type and the screen handler type in
 * their registries under TINY_ME_ID, and that a new tiny starts at 20 health with a base of 2.0
 * for the field_23721 attribute.
 */
package talnetor.tinyme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import talnetor.tinyme.client.TinyMeClient;
import talnetor.tinyme.entity.TinyMeEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

class TinyMeStartTest {
    @Test
    void initializersRegisterTheTinyWithItsAttributes() {
        new TinyMe().onInitialize();
        new TinyMeClient().onInitializeClient();

        // assertSame checks that the registry returns the very object held in the static field,
        // not an equal one.
        assertSame(TinyMe.TINY_ME, class_7923.field_41177.method_10223(TinyMe.TINY_ME_ID));
        assertSame(TinyMe.TINY_ME_SCREEN_HANDLER, class_7923.field_41187.method_10223(TinyMe.TINY_ME_ID));
        TinyMeEntity tiny = TinyMe.TINY_ME.method_5883(new class_3218());
        assertEquals(20.0F, tiny.method_6032());
        assertEquals(2.0D, tiny.method_5996(class_5134.field_23721).method_6194());
    }
}
