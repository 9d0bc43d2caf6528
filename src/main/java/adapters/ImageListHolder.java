package adapters;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.model2.VersionStamp;

/**
 * Lists the recorded events of the event browser, one row an event: its name and its time.
 */
public final class ImageListHolder extends TwoLineListAdapter<VersionStamp> {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    @Override
    protected void bind(VersionStamp event, TextView name, TextView time) {
        name.setText(event.name);
        time.setText(dateFormat.format(new Date(event.timestamp)));
    }
}
