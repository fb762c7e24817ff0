/*
 * Firebase value encoder whose type picks the value kind. Type 0 casts the value to String and
 * passes it to JsonDataEncoderBuilder.c. Any other type casts it to Boolean for
 * JsonDataEncoderBuilder.a. A value of the wrong class throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class JsonValueEncoder implements ValueEncoder {
    public final int type;

    public JsonValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                JsonDataEncoderBuilder.a((Boolean) obj, (ValueEncoderContext) obj2);
        }
    }
}
