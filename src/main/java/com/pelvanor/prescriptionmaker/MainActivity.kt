/*
 * Shows the user's saved prescriptions as a searchable, paged grid and opens the app's other
 * screens from its options menu. Query changes go through onSearchTextChanged to refreshSearch,
 * which shows the progress view and asks the PrescriptionSearchExecutor for a batch.
 * searchListener then fills PrescriptionsAdapter, chooses between the empty, no-match and list
 * views, and on finishing calls checkLoadMore to fetch more while the trailing loading row is on
 * screen. The flags resultsLoaded, searchPending and endReached are shared by these steps and tell
 * a new search apart from a next page. Database, profile and usage listeners registered in
 * onCreate rerun the search or rebuild the menu, and onDestroy unregisters them.
 */
package com.pelvanor.prescriptionmaker

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.BaseActivity
import app.listeners.BlankDrawable
import app.listeners.FormUtils
import app.listeners.density

import app.model.PatientSummary
import app.model.Prescription

import app.prefs.Customizations
import app.prefs.PreferencesManager
import app.prefs.UsageTracker

import app.prescription.db.DbOperations
import app.prescription.db.PrescriptionSearchExecutor
import app.prescription.db.SearchExecutor

import billing.ProfilesHelper
import billing.ProfilesManager

import com.pelvanor.prescriptionmaker.databinding.ActivityMainBinding
import com.pelvanor.prescriptionmaker.ui.ProfilesActivity
import com.pelvanor.prescriptionmaker.ui.managedata.ManageDataActivity

import kotlin.math.max
import kotlin.math.min

/**
 * All lateinit fields below are set in onCreate, so no listener or menu callback may run before
 * it.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var dbManager: DbOperations
    private lateinit var usageManager: UsageTracker
    private lateinit var profilesManager: ProfilesManager

    /**
     * True from the moment a batch is requested until onSearchFinished, so checkLoadMore never
     * posts another page request while one is still running.
     */
    private var searchPending = false
    /**
     * False until the first batch of a new search arrives; onResults uses it to replace the list
     * on that batch and to append on every later one.
     */
    private var resultsLoaded = false

    /**
     * Handed to onResults when a search finishes without delivering any batch, so the empty-state
     * views are still chosen.
     */
    private val emptyList: List<PatientSummary> = emptyList()

    private val adapter = PrescriptionsAdapter()

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * While false, the adapter shows a trailing loading row; it is set from the reachedEnd value
     * given to onSearchFinished.
     */
    private var endReached = false
    /**
     * The current query, kept across recreation through onSaveInstanceState; an empty value means
     * the unfiltered list, which decides between the empty view and the no-match view.
     */
    private var searchText = ""
    private lateinit var searchProvider: PrescriptionSearchExecutor

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen width changes on rotation, so the column count is worked out again.
        updateGridSpanCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        redDotImageSpan = ImageSpan(this, R.drawable.red_dot_with_bottom_margin)

        profilesManager = ProfilesManager.get(this)
        profilesManager.registerListener(profilesChangeListener)
        gridLayoutManager = GridLayoutManager(this, 1)

        usageManager = UsageTracker.get(this)
        usageManager.registerListener(optionsInvalidateListener)
        // Restored before refreshSearch runs at the end of onCreate, so the first search already
        // uses the saved query.
        searchText = savedInstanceState?.getString(INSTANCE_SEARCH_TEXT) ?: ""

        binding.searchViewPrescriptions.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.viewMain.clearFocus()
                MainActivity.onSearchTextChanged(this@MainActivity, query)
                // Returning false lets the SearchView also carry out its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                MainActivity.onSearchTextChanged(this@MainActivity, newText)
                return false
            }
        })
        with(binding.recyclerViewPrescriptions) {
            // With no item animator, the whole-list notifyDataSetChanged calls used here redraw
            // rows without change animations.
            itemAnimator = null
            layoutManager = gridLayoutManager
            adapter = this@MainActivity.adapter
            updateGridSpanCount()
            val openNewPrescription = { _: View ->
                startActivity(Intent(this@MainActivity, NewPrescriptionActivity::class.java))
            }
            // The toolbar button and the button on the empty-state view both open the
            // new-prescription screen.
            for (view in arrayOf<View>(binding.buttonNewPrescription, binding.buttonNewPrescriptionEmpty)) {
                view.setOnClickListener { openNewPrescription(it) }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll checks whether the loading row has come into view and more rows
                    // should be fetched.
                    MainActivity.checkLoadMore(this@MainActivity)
                }
            })
        }

        dbManager = DbOperations.get(this)
        dbManager.registerListener(dataChangeListener)
        // The executor is built with the DbOperations handlers; checkLoadMore later posts the
        // active search to dbHandler directly.
        searchProvider = PrescriptionSearchExecutor(
            searchListener,
            dbManager,
            dbManager.dbHandler,
            dbManager.mainHandler
        )

        // The first search runs only here, after searchProvider exists, because refreshSearch
        // calls into it.
        refreshSearch()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            menuInflater.inflate(R.menu.menu_main, menu)
            menu.findItem(R.id.menu_button_app_update).isVisible = false
            var noticeAnalysis: Boolean
            var noticeCustomize: Boolean
            var noticePremium: Boolean
            var noticeSignature: Boolean
            var noticeProfiles: Boolean
            // A notice is shown only after the user has created a prescription and while the
            // stored version seen for that screen is below the given number. For example,
            // screenCustomizeVersionSeen 1 with a created prescription gives a dot, and 2 gives
            // none. Missing keys read as 0 and false.
            usageManager.preferences.sharedPreferences.run {
                val created = getBoolean("usage.hasUserCreatedPrescription", false)
                noticeAnalysis = getInt("usage.screenAnalysisVersionSeen", 0) <
                        1 && created
                noticeCustomize = getInt("usage.screenCustomizeVersionSeen", 0) <
                        2 && created
                noticePremium = getInt("usage.screenPremiumVersionSeen", 0) <
                        2 && created
                noticeSignature = getInt("usage.screenSignatureVersionSeen", 0) <
                        1 && created
                noticeProfiles = getInt("usage.screenProfilesVersionSeen", 0) <
                        1 && created
            }
            ProfilesHelper.checkProfiles(this)

            if (noticeAnalysis) {
                menu.findItem(R.id.menu_button_analysis).appendRedDot()
            }
            if (noticeCustomize) {
                menu.findItem(R.id.menu_button_customize_prescription).appendRedDot()
            }
            if (noticePremium) {
                menu.findItem(R.id.menu_button_premium).appendRedDot()
            }
            if (noticeSignature) {
                menu.findItem(R.id.menu_button_pdf_signature).appendRedDot()
            }
            (menu.findItem(R.id.menu_button_profiles).icon as LayerDrawable).also {
                it.mutate()
                it.setDrawableByLayerId(
                    R.id.drawable_red_dot, (if (noticeProfiles) {
                        ContextCompat.getDrawable(this, R.drawable.red_dot)
                    } else {
                        BlankDrawable()
                    }))
            }
            (menu.findItem(R.id.menu_button_more_options).icon as LayerDrawable).also {
                it.mutate()
                it.setDrawableByLayerId(
                    R.id.drawable_red_dot,
                    if (noticeAnalysis || noticeCustomize || noticePremium || noticeSignature) {
                        ContextCompat.getDrawable(this, R.drawable.red_dot)
                    } else {
                        BlankDrawable()
                    }
                )
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        profilesManager.unregisterListener(profilesChangeListener)
        usageManager.unregisterListener(optionsInvalidateListener)
        dbManager.unregisterListener(dataChangeListener)
        // Besides the listeners, any search still running is cancelled.
        searchProvider.cancelSearch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_button_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.menu_button_analysis -> {
                startActivity(Intent(this, AnalysisActivity::class.java))
                true
            }
            // This item is hidden in onCreateOptionsMenu; if it is selected, it is consumed and
            // nothing happens.
            R.id.menu_button_app_update -> {
                true
            }
            R.id.menu_button_customize_prescription -> {
                startActivity(Intent(this, CustomizeActivity::class.java))
                true
            }
            R.id.menu_button_languages -> {
                startActivity(Intent(this, LanguageActivity::class.java))
                true
            }
            R.id.menu_button_manage_data -> {
                startActivity(Intent(this, ManageDataActivity::class.java))
                true
            }
            R.id.menu_button_pdf_signature -> {
                // The current customizations travel to the signature screen as a URI in the intent
                // data.
                startActivity(Intent(this, WatermarksActivity::class.java).setData(Customizations.toUri(PreferencesManager.getInstance(this).getCustomizations())))
                true
            }
            R.id.menu_button_premium -> {
                startActivity(Intent(this, PremiumPurchaseActivity::class.java))
                true
            }
            R.id.menu_button_profiles -> {
                startActivity(Intent(this, ProfilesActivity::class.java))
                true
            }
            R.id.menu_button_update_profile -> {
                // Opens InitActivity with the Mode extra set to 1.
                startActivity(
                    Intent(this, InitActivity::class.java)
                        .putExtra("com.pelvanor.prescriptionmaker.Mode", 1)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so the list reopens with the same filter.
        outState.putString(INSTANCE_SEARCH_TEXT, searchText)
    }

    /**
     * One column per 300 dp of width, clamped to 1..6. For example, 1080 px at density 2.625 gives
     * 1080 / 787 = 1 column, and 2560 px at density 2 gives 2560 / 600 = 4 columns.
     */
    private fun updateGridSpanCount() {
        gridLayoutManager.spanCount =
            max(
                1, min(
                    6, this.resources.displayMetrics.widthPixels /
                            (300 * this.density).toInt()
                )
            )
    }

    /**
     * Starts a fresh search for searchText and shows only the progress view until the first batch
     * arrives. Clearing endReached brings the loading row back so paging can resume.
     */
    private fun refreshSearch() {
        with(binding) {
            viewEmpty.visibility = View.GONE
            viewMain.visibility = View.VISIBLE
            viewProgress.visibility = View.VISIBLE
            viewEmptySearch.visibility = View.GONE
            recyclerViewPrescriptions.visibility = View.GONE
        }
        resultsLoaded = false
        searchPending = true
        if (endReached) {
            endReached = false
            adapter.notifyDataSetChanged()
        }
        val existingSize = adapter.prescriptions.size
        with(searchProvider) {
            search(
                searchText,
                if (existingSize > 0) {
                    val limit = QUERY_LIMIT
                    if (existingSize % limit == 0) {
                        existingSize
                    } else {
                        limit * (1 + existingSize / limit)
                    }
                } else {
                    QUERY_LIMIT
                }
            )
        }
    }

    /**
     * Adds " *" to the title, then covers the final character with the red-dot image span; the
     * span runs from length - 1 to length.
     */
    private fun android.view.MenuItem.appendRedDot() = title.toString()
        .let {
            title = SpannableStringBuilder("$it *").let { builder ->
                builder.apply {
                    with(builder.length) {
                        setSpan(redDotImageSpan, this - 1, this, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

    /**
     * An inner class, so it can read endReached. Positions 0 until size are prescriptions, and the
     * position equal to size is the loading row while more may follow.
     */
    private inner class PrescriptionsAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val prescriptions = ArrayList<PatientSummary>(60)

        init {
            setHasStableIds(true)
        }

        /**
         * For example, with 60 rows loaded and more to come, the count is 61, and index 60 is the
         * loading row.
         */
        override fun getItemCount() = if (endReached) {
            prescriptions.size
        } else {
            prescriptions.size + 1
        }

        override fun getItemViewType(position: Int) =
            if (position < prescriptions.size) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING

        /**
         * Stable IDs use each summary's creation time, so rows keep their identity across the
         * whole-list refreshes; the loading row has none.
         */
        override fun getItemId(position: Int) = if (position < prescriptions.size) {
            prescriptions[position].createdAtMillis
        } else {
            RecyclerView.NO_ID
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return with(LayoutInflater.from(parent.context)) {
                when (viewType) {
                    VIEW_TYPE_ITEM -> {
                        inflate(R.layout.item_prescription, parent, false).run {
                            PrescriptionViewHolder(
                                this,
                                findViewById<TextView>(R.id.textView_date)!!,
                                findViewById<TextView>(R.id.textView_patient_name)!!
                            ).also { holder ->
                                setOnClickListener {
                                    // The position is read when the row is clicked, not when the
                                    // holder is created, because holders are reused for different
                                    // rows; a row changed but not laid out again has none.
                                    if (holder.adapterPosition != RecyclerView.NO_POSITION) prescriptionOpenListener(
                                        prescriptions[holder.adapterPosition].createdAtMillis
                                    )
                                }
                            }
                        }
                    }
                    else -> LoadingViewHolder(
                        inflate(R.layout.item_loading, parent, false)
                    )
                }
            }
        }

        /**
         * Only prescription rows are bound; the loading row has nothing to fill.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder) {
                is PrescriptionViewHolder -> {
                    with(viewHolder.itemView.context) {
                        with(prescriptions[position]) {
                            viewHolder.date.text = FormUtils.formatDateTime(
                                viewHolder.itemView.context,
                                date
                            )
                            viewHolder.patientName.text = patientName
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the row's date and patient-name views so binding skips repeated view lookups.
     */
    private class PrescriptionViewHolder(
        root: View,
        val date: TextView,
        val patientName: TextView
    ) : RecyclerView.ViewHolder(root)

    /**
     * Holder for the trailing loading row only.
     */
    private class LoadingViewHolder(
        root: View
    ) : RecyclerView.ViewHolder(root)

    /**
     * Set in onCreate before any menu is built; the same span instance is placed on every marked
     * menu title.
     */
    private lateinit var redDotImageSpan: ImageSpan

    private val searchListener = object : SearchExecutor.SearchListener<PatientSummary> {
        override fun onResults(searchProvider: SearchExecutor<PatientSummary>, nextFoundItems: List<PatientSummary>) {
            // Later pages of the same search are appended; visibility is left alone because the
            // list is already showing.
            if (resultsLoaded) {
                adapter.prescriptions.addAll(nextFoundItems)
                adapter.notifyDataSetChanged()
            } else {
                adapter.prescriptions.run {
                    clear()
                    addAll(nextFoundItems)
                    adapter.notifyDataSetChanged()
                }
                resultsLoaded = true
                with(binding) {
                    // Three outcomes: nothing saved at all shows the empty view with the
                    // new-prescription button, a query with no matches shows the no-match view,
                    // and otherwise the list is shown.
                    if (adapter.prescriptions.isEmpty()) {
                        if (searchText.isEmpty()) {
                            viewEmpty.visibility = View.VISIBLE
                            viewMain.visibility = View.GONE
                            viewProgress.visibility = View.GONE
                            viewEmptySearch.visibility = View.GONE
                            recyclerViewPrescriptions.visibility = View.GONE
                        } else {
                            viewEmpty.visibility = View.GONE
                            viewMain.visibility = View.VISIBLE
                            viewProgress.visibility = View.GONE
                            viewEmptySearch.visibility = View.VISIBLE
                            recyclerViewPrescriptions.visibility = View.GONE
                        }
                    } else {
                        viewEmpty.visibility = View.GONE
                        viewMain.visibility = View.VISIBLE
                        viewProgress.visibility = View.GONE
                        viewEmptySearch.visibility = View.GONE
                        recyclerViewPrescriptions.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onSearchFinished(searchProvider: SearchExecutor<PatientSummary>, reachedEnd: Boolean) {
            // A search that ends without any batch still has to leave the progress state, so it is
            // treated as an empty first batch.
            if (!resultsLoaded) {
                onResults(searchProvider, emptyList)
            }
            searchPending = false
            // The adapter is notified only when the flag flips, since that adds or removes the
            // loading row.
            if (endReached != reachedEnd) {
                endReached = reachedEnd
                adapter.notifyDataSetChanged()
            }
            // If the loading row is still visible once this batch is in, the next page is
            // requested right away.
            checkLoadMore(this@MainActivity)
        }
    }

    /**
     * Usage changes rebuild the menu, which recomputes every red dot in onCreateOptionsMenu.
     */
    private val optionsInvalidateListener = { invalidateOptionsMenu() }

    /**
     * Any saved, updated or deleted prescription, or a closed database, reruns the current search;
     * opening the database needs nothing.
     */
    private val dataChangeListener = object : DbOperations.Listener {
        override fun onDatabaseOpened() {
        }
        override fun onDatabaseClosed() {
            refreshSearch()
        }
        override fun onPrescriptionSaved(prescription: Prescription) {
            refreshSearch()
        }
        override fun onPrescriptionUpdated(prescription: Prescription) {
            refreshSearch()
        }
        override fun onPrescriptionDeleted(prescription: Prescription) {
            refreshSearch()
        }
    }

    /**
     * Switching profile reruns the search so the list matches the active profile.
     */
    private val profilesChangeListener = { _: Long ->
        refreshSearch()
    }

    /**
     * Prescriptions are opened by their creation time, the same value used as the row ID.
     */
    private val prescriptionOpenListener = { prescription: Long ->
        ShowPrescriptionActivity.start(this, prescription)
    }

    companion object {

        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1

        private const val INSTANCE_SEARCH_TEXT =
            "com.pelvanor.prescriptionmaker.Main.searchText"

        /**
         * The cast succeeds because GridLayoutManager extends LinearLayoutManager. The loading row
         * sits at index size, so last == size means it is visible. For example, with 60 rows
         * loaded, more is fetched once position 60 is on screen and no request is pending.
         */
        private fun checkLoadMore(activity: MainActivity) {
            (activity.binding.recyclerViewPrescriptions.layoutManager as? LinearLayoutManager)?.run {
                val last = findLastVisibleItemPosition()
                val itemCount = activity.adapter.prescriptions.size
                if (!activity.endReached && last == itemCount && !activity.searchPending) {
                    activity.searchPending = true
                    with(activity.searchProvider) {
                        activeSearch.run {
                            // The active search is given offset 0 and the page-size limit before
                            // it is posted again to the database handler.
                            offset = 0
                            limit = QUERY_LIMIT
                        }
                        dbHandler.post(activeSearch)
                    }
                }
            }
        }

        /**
         * Page size for each search batch, and the unit that refreshSearch rounds its limit to.
         */
        private const val QUERY_LIMIT = 60

        /**
         * An unchanged query does nothing. A changed one scrolls back to the top first, so the new
         * first page is not checked against an old scroll position.
         */
        private fun onSearchTextChanged(activity: MainActivity, query: String) {
            if (activity.searchText != query) {
                activity.searchText = query
                activity.binding.recyclerViewPrescriptions.scrollToPosition(0)
                activity.refreshSearch()
            }
        }
    }
}
