/*
 * Loads lyric lines off the UI thread and merges them into an LrcView. The background step reads
 * the parameters as files when kind is 0, and as strings for any other kind. On the UI thread the
 * result is added only while the view's source is still the tag given at construction; otherwise
 * the result is dropped. Both kinds merge their results the same way.
 */
package app.lyrics.tasks;

import android.os.AsyncTask;

import code.name.monkey.retromusic.lyrics.LrcView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LyricsLoadTask extends AsyncTask {

	public final int kind;
	public final LrcView lrcView;
	public final String tag;

	public LyricsLoadTask(LrcView lrcView, String tag, int kind) {
		this.kind = kind;
		this.lrcView = lrcView;
		this.tag = tag;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		switch (kind) {
			default:
				return LyricsReader.readStrings((String[]) params);
			case 0:
				return LyricsReader.readFiles((File[]) params);
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		switch (kind) {
			case 0:
				List newLines = (List) result;
				LrcView lrcView = this.lrcView;
				// Uses reference comparison, so only the very same tag object matches. A load
				// started for an earlier source finishes without touching the view.
				if (LrcView.getSource(lrcView) == tag) {
					ArrayList lines = lrcView.lines;
					if (newLines != null && !newLines.isEmpty()) {
						lines.addAll(newLines);
					}

					// The lines are sorted and redrawn even when the result is null or empty, and
					// onLoadFinished is still called.
					Collections.sort(lines);
					lrcView.updateLines();
					lrcView.invalidate();
					LrcView.onLoadFinished(lrcView);
				}
				return;
			default:
				List newLines2 = (List) result;
				LrcView lrcView2 = this.lrcView;
				if (LrcView.getSource(lrcView2) == tag) {
					ArrayList lines2 = lrcView2.lines;
					if (newLines2 != null && !newLines2.isEmpty()) {
						lines2.addAll(newLines2);
					}

					Collections.sort(lines2);
					lrcView2.updateLines();
					lrcView2.invalidate();
					LrcView.onLoadFinished(lrcView2);
				}
		}
	}
}
