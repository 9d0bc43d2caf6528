package app.enhance.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import org.junit.Test;

/** The upload body reports its progress as a share of the whole body. */
public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteOfTheBodyCountsFromItsStart() throws Exception {
        MultipartBody multipart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.jpg", RequestBody.create(new byte[40000], MediaType.get("image/jpeg")))
                .build();
        ProgressRequestBody body = new ProgressRequestBody(multipart);
        List<Float> progress = new ArrayList<>();
        body.progressListener = progress::add;
        body.writeTo(new Buffer());
        assertTrue(progress.get(0) < 1.0f);
        assertEquals(1.0f, progress.get(progress.size() - 1), 1e-6f);
        // a retried upload writes the same body again: its progress starts low again
        progress.clear();
        body.writeTo(new Buffer());
        assertTrue(progress.get(0) < 1.0f);
        assertEquals(1.0f, progress.get(progress.size() - 1), 1e-6f);
    }
}
