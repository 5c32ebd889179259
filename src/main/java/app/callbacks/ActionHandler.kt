/*
 * Runs one of several callbacks picked by the integer type, using the receiver and extra captured
 * at construction and the single argument passed to invoke. Each branch casts those three values
 * to its own types: for example, branch 2 takes a playlist DAO, a playlist entity and a database
 * connection. So the type must match the kinds of objects supplied, or the casts throw
 * ClassCastException. Branches that return nothing give Unit. Branch 2 returns the inserted row
 * id, and the navigation branch returns a back stack entry or null. The secondary constructor
 * fixes type 10, which falls through to the navigation branch.
 */
package app.callbacks

import adapter.SongAdapter
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import callback.ValueCallback
import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.db.PlaylistEntity
import code.name.monkey.retromusic.fragments.artists.AbsArtistDetailsFragment
import code.name.monkey.retromusic.fragments.folder.FoldersFragment
import code.name.monkey.retromusic.fragments.other.DetailListFragment
import code.name.monkey.retromusic.model.Artist
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.service.MusicService
import code.name.monkey.retromusic.service.StateHolder
import code.name.monkey.retromusic.util.MusicUtil
import code.name.monkey.retromusic.views.BaselineGridTextView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textview.MaterialTextView
import common.Helpers
import coroutines.ResumeRunnable
import dao.PlaylistDaoImpl
import dao.StoredItem
import dao.UpdatingDao
import databinding.TitlesBinding
import decode.DecodeSettings
import imageload.ArtistImageRequests
import listener.ScanActionListener
import lock.LockOwner
import lock.LockedTask
import navextras.Extras
import navigation.AnimationSpec
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.NavOptionsSpec
import navigation.Navigation
import navigation.NavigationHost
import navigation.NavigationOptions
import palette.PaletteBitmap
import playback.PlayerRemote
import snack.AppSnackbar
import sqlite.Connection
import support.Preferences
import app.ui.details.ColorTintListener as ArtistImageTarget
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Callable whose behaviour depends entirely on type; receiver and extra are fixed per instance,
 * while each call supplies a new argument.
 */
class ActionHandler(@JvmField val receiver: Any?, @JvmField val type: Int, @JvmField val extra: Any?) : (Any?) -> Any? {

    /**
     * Type 10 has no branch of its own, so it reaches else; the extras argument is accepted but
     * never stored.
     */
    constructor(navigator: DestinationNavigator, options: NavigationOptions, extras: Extras?) : this(navigator, 10, options)

    override fun invoke(o: Any?): Any? {
        when (type) {
            // Cancels the pending runnable on the dispatcher's handler; the throwable argument is
            // only cast and otherwise ignored.
            0 -> {
                val dispatcher = receiver as HandlerDispatcher
                val block = extra as ResumeRunnable
                o as Throwable?
                dispatcher.handler.removeCallbacks(block)
            }
            // Hands the connection and stored item to the DAO's adapter.
            1 -> {
                val dao = receiver as UpdatingDao
                val item = extra as StoredItem
                val connection = o as Connection
                dao.adapter.handle(connection, item)
            }
            // Inserts a playlist row and reports its row id, or -1 when the statement changed no
            // rows.
            2 -> {
                val dao = receiver as PlaylistDaoImpl
                val playlist = extra as PlaylistEntity
                val connection = o as Connection
                val insertAdapter = dao.insertAdapter
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; for
                // example, an unsaved playlist with id 0 might receive row 7.
                connection.prepare("INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`) VALUES (nullif(?, 0),?)").use { statement ->
                    insertAdapter.bind(statement, playlist)
                    statement.step()
                }
                // Checking the changed-row count first means last_insert_rowid is read only after
                // a real insert.
                val rowId: Long = if (Helpers.changedRowCount(connection) == 0) {
                    -1L
                } else {
                    connection.prepare("SELECT last_insert_rowid()").use { statement ->
                        statement.step()
                        statement.getLong(0)
                    }
                }
                return rowId
            }
            // The value is stored before the callback runs, so the callback sees lastValue already
            // updated.
            3 -> {
                val holder = receiver as StateHolder
                val callback = extra as ValueCallback
                val value = o as Boolean?
                holder.lastValue = value
                callback.onValue(value)
            }
            // Runs the wrapped callback first; the service's start hook runs only when playback is
            // active.
            4 -> {
                val callback = receiver as (Any?) -> Any?
                val service = extra as MusicService
                val isPlaying = o as Boolean
                callback(isPlaying)
                if (isPlaying) {
                    service.onPlaybackStarted()
                }
                // Notification and broadcast both happen for playing and paused states, and the
                // pending flag is cleared only after both have been sent.
                service.notifyChange("code.name.monkey.retromusic.metachanged")
                service.sendChangeBroadcast("code.name.monkey.retromusic.metachanged")
                service.pendingMetaChange = false
            }
            // Binds a loaded artist into the details fragment, or leaves the screen when the
            // artist has no songs.
            5 -> {
                val view = receiver as View
                val fragment = extra as AbsArtistDetailsFragment
                val artist = o as Artist
                // Registered before the branch, so the postponed enter transition resumes even
                // when navigating up.
                view.doOnPreDraw { fragment.startPostponedEnterTransition() }
                if (artist.songCount == 0) {
                    Navigation.findNavController(fragment).navigateUp()
                } else {
                    fragment.artist = artist
                    // Glide request decoding into PaletteBitmap with the artist options; the extra
                    // decode option is set to true, and the result is delivered to the header
                    // image target.
                    val request = ArtistImageRequests.applyArtistOptions(
                        Glide.with(fragment.requireContext()).`as`(PaletteBitmap::class.java), artist
                    ).load(ArtistImageRequests.artistModel(artist))
                        .set(DecodeSettings.option, java.lang.Boolean.TRUE)
                    val headerBinding = fragment._binding!!
                    request.into(ArtistImageTarget(fragment, headerBinding.imageView as AppCompatImageView, 1))
                    // The biography is requested only when metadata download is allowed, using the
                    // device's current language.
                    if (Preferences.isMetadataDownloadAllowed(fragment.requireContext())) {
                        fragment.loadBiography(artist.name, Locale.getDefault().language)
                    }
                    val headerBinding2 = fragment._binding!!
                    (headerBinding2.titleView as BaselineGridTextView).text = artist.name
                    val headerBinding3 = fragment._binding!!
                    val textView = headerBinding3.infoView as BaselineGridTextView
                    val artistInfo = MusicUtil.artistInfo(fragment.requireContext(), artist)
                    val total = MusicUtil.readableDuration(MusicUtil.totalDuration(artist.songs))
                    // Produces "info • duration"; for example, "3 albums • 42:10" when artistInfo
                    // and readableDuration give those strings.
                    val formatted = String.format("%s • %s", artistInfo, total)
                    textView.text = formatted
                    // The counts are passed twice: once to select the plural form and once as the
                    // format argument.
                    val songsText = fragment.resources.getQuantityString(R.plurals.albumSongs, artist.songCount, artist.songCount)
                    val albumsText = fragment.resources.getQuantityString(R.plurals.albums, artist.albumCount, artist.albumCount)
                    val headerBinding4 = fragment._binding!!
                    ((headerBinding4.sectionTitles as TitlesBinding).songsTitle as MaterialTextView).text = songsText
                    val headerBinding5 = fragment._binding!!
                    (headerBinding5.sectionTitles as TitlesBinding).albumsTitle.text = albumsText
                    // Songs go in sorted order; albums go in the artist's own order.
                    val songAdapter = fragment.songAdapter
                    songAdapter.swapDataSet(artist.sortedSongs)
                    val albumAdapter = fragment.albumAdapter
                    albumAdapter.swapDataSet(artist.albums)
                }
                return Unit
            }
            // Plays the tapped file from its folder's song list, or offers a media-store scan when
            // the file is not in that list.
            6 -> {
                val oldFileObject = receiver as Ref.ObjectRef<File>
                val fragment = extra as FoldersFragment
                val fileSongList = o as List<Song>
                // An empty list does nothing at all: there is no snackbar and no playback.
                if (!fileSongList.isEmpty()) {
                    var indexToPlay = -1
                    // Matching is by exact path against each song's data; for example, a match at
                    // the third song gives index 2.
                    for (index in fileSongList.indices) {
                        if (oldFileObject.element.path == fileSongList[index].data) {
                            indexToPlay = index
                            break
                        }
                    }
                    if (indexToPlay <= -1) {
                        // The file is not in the media store; offer a rescan.
                        val binding = fragment.hostActivity().binding
                        val layoutView = binding.container as FrameLayout
                        val message = fragment.getString(R.string.not_listed_in_media_store)
                        val snackbar = AppSnackbar.make(
                            layoutView,
                            Html.fromHtml(String.format(message, oldFileObject.element.name), 0, null, null),
                            0
                        )
                        val scanListener = ScanActionListener(fragment, 2, oldFileObject)
                        snackbar.setAction(snackbar.context.getText(R.string.action_scan), scanListener)
                        val accentColor = android.support.v4.media.ThemeColors.accent(fragment.requireActivity())
                        (snackbar.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(accentColor)
                        snackbar.show()
                    } else {
                        // Opens the whole folder list as the queue, starting at the matched song
                        // and keeping the current shuffle mode.
                        PlayerRemote.openQueue(fileSongList, indexToPlay, true, PlayerRemote.shuffleMode())
                    }
                }
                return Unit
            }
            // Runs the task while holding the owner's monitor; the IOException is only cast.
            7 -> {
                val owner = receiver as LockOwner
                val task = extra as LockedTask
                o as IOException
                synchronized(owner) { task.run() }
            }
            // Swaps in the new songs; the empty view shows only when the list is empty.
            8 -> {
                val songAdapter = receiver as SongAdapter
                val fragment = extra as DetailListFragment
                val songs = o as List<Song>
                songAdapter.swapDataSet(songs)
                val binding = fragment._binding!!
                (binding.emptyView as LinearLayout).visibility = if (!songs.isEmpty()) View.GONE else View.VISIBLE
            }
            // Configures navigation options: enter and exit end at 0, while popEnter and popExit
            // stay -1.
            9 -> {
                val destination = receiver as Destination
                val controllerState = (extra as NavigationHost).state
                val optionsSpec = o as NavOptionsSpec
                val anim = AnimationSpec()
                anim.enter = -1
                anim.exit = -1
                anim.popEnter = -1
                anim.popExit = -1
                anim.enter = 0
                anim.exit = 0
                val options = optionsSpec.options
                options.enter = anim.enter
                options.exit = anim.exit
                options.popEnter = anim.popEnter
                options.popExit = anim.popExit
                // For a graph destination, walks it and its parents; if none equals the current
                // destination's parent, the back stack is popped up to and including the
                // controller graph's start destination.
                if (destination is DestinationGraph) {
                    val hierarchy = generateSequence<Destination>(destination) { it.parent }
                    if (hierarchy.none { it == controllerState.currentDestination()?.parent }) {
                        optionsSpec.popUpToId = Helpers.startDestinationOf(controllerState.graph()).info.id
                        optionsSpec.popUpToInclusive = true
                    }
                }
                return Unit
            }
            else -> {
                // Navigates to the entry's destination and maps the result back to a back stack
                // entry.
                val navigator = receiver as DestinationNavigator
                val navOptions = extra as NavigationOptions
                val backStackEntry = o as BackStackEntry
                val entryState = backStackEntry.entryState
                var destination: Destination? = backStackEntry.destination
                if (destination == null) {
                    destination = null
                }
                if (destination != null) {
                    // A null result from the navigator leads to returning null below.
                    val newDestination = navigator.navigate(destination, entryState.arguments(), navOptions)
                    if (newDestination != null) {
                        // The same destination reuses the existing entry; a different one gets a
                        // new entry whose arguments are merged with that destination's defaults.
                        return if (newDestination == destination) backStackEntry else navigator.navigatorState().createBackStackEntry(newDestination, newDestination.withDefaultArguments(entryState.arguments()))
                    }
                }
                return null
            }
        }
        // Reached by the branches that do not return themselves.
        return Unit

    }
}
