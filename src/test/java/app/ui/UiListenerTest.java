/*
 * Exercises album-details listeners and small observer adapters inside a Robolectric
 * FragmentActivity, using the navigation controller found from that activity and two fixed songs.
 * Fragments are attached with commitNow so their bindings exist before any click. PlayerRemote's
 * static queue and shuffle state are read directly.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.*;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.*;
import androidx.viewpager.widget.*;
import app.ui.details.*;
import app.ui.observer.*;
import app.ui.player.*;
import code.name.monkey.retromusic.fragments.albums.*;
import code.name.monkey.retromusic.fragments.player.peek.*;
import code.name.monkey.retromusic.model.*;
import com.google.android.material.button.MaterialButton;
import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;
import databinding.*;
import functions.SingleArgFunction;
import java.util.*;
import navextras.FragmentExtras;
import navigation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.PlayerRemote;
import popup.ListPopup;

@RunWith(RobolectricTestRunner.class)
public class UiListenerTest {
	final FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	final NavigationController nav = Navigation.findNavController(act);
	final List<Song> songs = Arrays.asList(new Song("a", "/a", 1), new Song("b", "/b", 2));
	/**
	 * A one-element array, so lambdas and anonymous classes can change it. It starts at 1, which
	 * the pager and popup tests rely on.
	 */
	final int[] n = {1};

	<F extends Fragment> F add(F f) {
		// commitNow runs the transaction at once, so the fragment's views and binding are ready
		// when add returns.
		act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return f;
	}

	AlbumDetailsFragment album() {
		AlbumDetailsFragment f = new AlbumDetailsFragment();
		// The 42 passed here is the value that shows up as the shared-element name when the artist
		// text is clicked.
		f.album = new Album(songs, 42, null);
		return add(f);
	}

	@Test
	public void argsFromBundle() {
		Bundle b = new Bundle();
		b.putLong("extra_album_id", 42);
		assertEquals(42, AlbumDetailsArgs.fromBundle(b).extraAlbumId);
		// A missing required argument throws rather than falling back to a default.
		assertEquals("Required argument \"extra_album_id\" is missing and does not have an android:defaultValue",
				assertThrows(IllegalArgumentException.class, () -> AlbumDetailsArgs.fromBundle(new Bundle())).getMessage());
		assertEquals(new AlbumDetailsArgs(42), new AlbumDetailsArgs(42));
		assertNotEquals(new AlbumDetailsArgs(42), new AlbumDetailsArgs(7));
		// The hash is just that of the single long field, 42.
		assertEquals(Long.hashCode(42), new AlbumDetailsArgs(42).hashCode());
		assertEquals("AlbumDetailsFragmentArgs(extraAlbumId=42)", new AlbumDetailsArgs(42).toString());
	}

	@Test
	public void albumOpensArtistByIdOrName() {
		AlbumDetailsFragment f = album();
		View v = f.binding.content.artistText;
		v.performClick();
		// By default the click navigates with the artist text view shared under "42". With
		// showAlbumArtist on, the same click shares it under "null".
		assertEquals("42", ((FragmentExtras) nav.extras).sharedElements.get(v));
		f.showAlbumArtist = true;
		v.performClick();
		assertEquals("null", ((FragmentExtras) nav.extras).sharedElements.get(v));
	}

	@Test
	public void albumPlaysShufflesAndTogglesDescription() {
		AlbumContentBinding c = album().binding.content;
		// The secondary button starts the album with shuffle on. Each tap on the description
		// toggles maxLines between unlimited and 4.
		c.secondaryButton.performClick();
		assertEquals(PlayerRemote.SHUFFLE_ON, PlayerRemote.shuffleMode);
		assertTrue(PlayerRemote.playingQueue.containsAll(songs));
		c.descriptionText.performClick();
		assertEquals(Integer.MAX_VALUE, c.descriptionText.getMaxLines());
		c.descriptionText.performClick();
		assertEquals(4, c.descriptionText.getMaxLines());
	}

	void assertTinted(MaterialButton p, MaterialButton s) {
		assertEquals(ColorStateList.valueOf(7), p.getBackgroundTintList());
		for (ColorStateList c : new ColorStateList[] {s.getIconTint(), s.getStrokeColor(), s.getTextColors(), s.getRippleColor()})
			assertEquals(7, c.getDefaultColor());
	}

	@Test
	public void colourTintsAlbumButtons() {
		AlbumDetailsFragment f = new AlbumDetailsFragment();
		AppCompatImageView img = new AppCompatImageView(act);
		// The first call runs before any binding exists and must not fail. After inflating, colour
		// 7 tints the primary background and every tint of the secondary button.
		new ColorTintListener(f, img, 0).onColorReady(7);
		f.binding = AlbumDetailsBinding.inflate(act.getLayoutInflater(), null);
		new ColorTintListener(f, img, 0).onColorReady(7);
		assertTinted(f.binding.content.primaryButton, f.binding.content.secondaryButton);
	}

	@Test
	public void peekCloseGoesBack() {
		// Opening the queue at index 1 gives the peek player a current song.
		PlayerRemote.openQueue(songs, 1, false);
		PeekPlayerFragment f = add(new PeekPlayerFragment());
		OnBackPressedCallback cb = new OnBackPressedCallback(true) {
			public void handleOnBackPressed() { n[0] = 5; }
		};
		act.getOnBackPressedDispatcher().addCallback(cb);
		// Kind 2 routes through the back dispatcher: an enabled callback consumes the press. Once
		// that callback is removed, the default back behaviour finishes the activity.
		new PeekPlayerClickListener(f, 2).onClick(null);
		assertEquals(5, n[0]);
		cb.remove();
		new PeekPlayerClickListener(f, 2).onClick(null);
		assertTrue(act.isFinishing());
	}

	@Test
	public void wrapperPassesValuesAndEqualsBySameFunction() {
		List<Object> seen = new ArrayList<>();
		SingleArgFunction fn = seen::add;
		ObserverWrapper w = new ObserverWrapper(0, fn);
		w.onChanged("a");
		w.onChanged(null);
		assertEquals(Arrays.asList("a", null), seen);
		// Equality and the hash depend only on the wrapped function; the int passed first is
		// ignored.
		assertEquals(w, new ObserverWrapper(3, fn));
		assertEquals(fn.hashCode(), w.hashCode());
		assertNotEquals(w, new ObserverWrapper(0, v -> v));
	}

	@Test
	public void adapterRefreshesPagerOrIndicator() {
		ViewPager p = new ViewPager(act);
		p.setAdapter(new PagerAdapter() {
			public int getCount() { return n[0]; }
			public boolean isViewFromObject(View v, Object o) { return false; }
			public Object instantiateItem(ViewGroup c, int i) { return i; }
			public void destroyItem(ViewGroup c, int i, Object o) {}
		});
		// The pager is laid out while the count is 1, and then the count is raised to 3. Kind 0
		// notifies the pager's adapter, so setCurrentItem(2) is honoured afterwards.
		p.measure(0, 0);
		p.layout(0, 0, 100, 100);
		n[0] = 3;
		new ObserverAdapter(0, p).onChanged();
		p.setCurrentItem(2, false);
		assertEquals(2, p.getCurrentItem());
		InkPageIndicator ind = new InkPageIndicator(act);
		ind.pager = p;
		// Kind 3 makes the indicator recount its pages from the pager, picking up the 3.
		new ObserverAdapter(3, ind).onChanged();
		assertEquals(3, ind.pageCount);
	}

	@Test
	public void adapterRefreshesShowingPopupOrRefresher() {
		View anchor = new View(act);
		act.setContentView(anchor);
		ListPopup popup = new ListPopup(anchor, null) {
			public void show() { n[0]++; super.show(); }
		};
		// Kind 1 shows the popup again only when it is already showing. The first onChanged leaves
		// n at 1; a manual show makes it 2, and onChanged makes it 3. onInvalidated dismisses the
		// popup.
		ObserverAdapter o = new ObserverAdapter(1, popup);
		o.onChanged();
		assertEquals(1, n[0]);
		popup.show();
		o.onChanged();
		assertEquals(3, n[0]);
		o.onInvalidated();
		assertFalse(popup.window.isShowing());
		// Kind 2 calls the refresher on both onChanged and onInvalidated, taking n from 3 to 5.
		o = new ObserverAdapter(2, (adapter.DataSetRefresher) () -> n[0]++);
		o.onChanged();
		o.onInvalidated();
		assertEquals(5, n[0]);
	}
}
