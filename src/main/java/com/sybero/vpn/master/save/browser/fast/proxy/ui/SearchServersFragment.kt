/*
 * Shows a paged, searchable list of VPN servers, with a native ad slot and a load-more footer, and
 * lets the user pick one. Each page comes from VpnController.loadPagedServers, whose completion
 * callback runs loadServers. loadServers appends the controller's current page to listVpn,
 * rebuilds list through withAd, and hands it to RvAdapter. The search box filters list by country
 * name without touching the paging state. Tapping a server may first show a Supremo rewarded or
 * interstitial ad; setVpnServer then either opens LimitDialog or saves the choice, sends a
 * fragment result and navigates to the main screen.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentSearchServersBinding
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ServerItemBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setPing
import com.main.vpn.VpnController
import com.main.vpn.models.ServersPageLoadingState
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import com.tordazo.supremo.supremo.base.Supremo
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale

class SearchServersFragment :
    BaseFragment<FragmentSearchServersBinding>(FragmentSearchServersBinding::inflate) {
    /**
     * Handle of the latest page request. onDestroyView sets it to null, and every load callback
     * checks it, so a result that arrives after the view is gone skips loadServers.
     */
    private var jobLoadServers: Job? = null
    /**
     * Zero-based index of the last requested page. It also gives the scroll target page *
     * VPN_SERVER_PAGE_SIZE; for example, page 2 scrolls to item 40.
     */
    private var page: Int = 0
    private val datastore: DataStoreManager by inject()
    private val vpnController: VpnController by inject()
    private val VPN_SERVER_PAGE_SIZE = 20
    /**
     * Full item list that withAd builds from every loaded server. The search filter reads from it,
     * and the grid span lookup indexes into it.
     */
    var list = listOf<BaseItem>()
    /**
     * Servers gathered across pages. loadServers adds one page per call, and resetPaging replaces
     * it with an empty list, so loadServers must run once per loaded page.
     */
    var listVpn: MutableList<VpnServer> = mutableListOf()
    private val adapter = RvAdapter()
    /**
     * Read here and again on each loadServers run. DataHolder.bind uses it to hide the ad badge
     * and to skip ads for premium users.
     */
    var isPrem = App.isPremiumUser()

    /**
     * layoutId doubles as the adapter's view type. withAd gives AdItem and LoadMoreItem their own
     * layouts, while DataItem keeps the server_item default.
     */
    open class BaseItem(var layoutId: Int = R.layout.server_item)
    data class DataItem(val data: VpnServer) : BaseItem()
    class AdItem : BaseItem()
    class LoadMoreItem : BaseItem()

    override fun init() {
        setEventOnBackPressed("location_back")

        initActions()
        initPremium()

        // initActions has just assigned jobLoadServers, so this start acts on the job the
        // controller returned for page 0.
        jobLoadServers?.start()
    }

    private fun initPremium() {
        // Collects premium state on the IO dispatcher for the life of the view. Each emission
        // posts a UI update that waits until the fragment is resumed. The premium banner shows
        // when there is no record or when the record has prIdNeeded set.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            database.premDao().getPremFlow().collect {
                lifecycleScope.launchWhenResumed {
                    binding.prem.root.visibility =
                        if (it == null || it.prIdNeeded) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Starts again from page 0. It clears the accumulated servers and the controller's default
     * list, so loadServers rebuilds the list from scratch instead of appending to stale data.
     */
    private fun resetPaging() {
        page = 0
        listVpn = mutableListOf()
        vpnController.emitDefaultPagedServers(mutableListOf())
    }

    private fun initActions() {
        // A new view starts from page 0 like a refresh: the controller still holds the last page
        // and listVpn the servers of an earlier view, which would otherwise be added again.
        resetPaging()
        // Shows whatever the controller holds at this point, wrapped with the footer item; the
        // callback of the page-0 request below then adds the servers.
        loadServers()
        jobLoadServers =
            vpnController.loadPagedServers(page, VPN_SERVER_PAGE_SIZE) {
                if (jobLoadServers != null) {
                    loadServers()
                }
            }

        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh starts again from page 0.
            resetPaging()
            jobLoadServers =
                vpnController.loadPagedServers(page, VPN_SERVER_PAGE_SIZE) {
                    if (jobLoadServers != null) {
                        loadServers()
                    }

                    // Scrolls to the first item of the requested page; after a refresh, page is 0,
                    // so this is the top.
                    binding.rv.scrollToPosition(page * VPN_SERVER_PAGE_SIZE)
                }
        }

        binding.searchInput.setOnClickListener {
            Event.sendEvent("location_search")
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty query restores the full list held in the list field, with the ad and
                // footer included.
                if (s == null || s.toString() == "") {
                    adapter.dataList = list
                    adapter.notifyDataSetChanged()
                } else {
                    // Only DataItem entries are kept, so the old ad and footer drop out and withAd
                    // adds them again around the matches. The match is a case-insensitive
                    // substring test on countryLong, with both sides trimmed; for example, "ger"
                    // matches "Germany".
                    val list = list.filterIsInstance<DataItem>().map {
                        it.data
                    }.filter {
                        it.countryLong.lowercase().trim().contains(
                            s.toString()
                                .lowercase(Locale.getDefault())
                                .trim()
                        )
                    }

                    // withAd suspends, so the adapter update runs in a coroutine. The local list
                    // shadows the field, which stays unfiltered.
                    lifecycleScope.launch {
                        adapter.dataList = withAd(list)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        binding.prem.root.setOnClickListener {
            Event.sendEvent("location_pro")
            findNavController()
                .navigate(R.id.action_searchServersFragment_to_premFragment)
        }
    }

    private fun loadServers() {
        initRvLayoutM()
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter

        vpnController.getDefaultPagedServers().forEach {
            listVpn.add(it)
        }

        // isPrem is refreshed before the rebuild so that DataHolder.bind sees the current premium
        // state. Stopping the refresh spinner here covers both the first load and pull-to-refresh.
        lifecycleScope.launch {
            isPrem = App.isPremiumUser()
            list = withAd(listVpn)
            adapter.dataList = list
            adapter.notifyDataSetChanged()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Server cells take one of two columns, while any other item, such as the ad or the footer,
     * spans both.
     */
    private fun initRvLayoutM() {
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (list[position] is DataItem) {
                        1
                    } else {
                        2
                    }
            }
        }
    }

    // Wraps servers into list items; when ads are enabled a native ad follows the second server
    private suspend fun withAd(servers: List<VpnServer>): List<BaseItem> {
        val list = mutableListOf<BaseItem>()

        // For example, servers A, B and C with a native ad available give A, B, ad, C. With one
        // server no ad is added, because index 1 never occurs.
        if (Supremo.isNativeAvailable(NATIVE_KEY)) {
            servers.forEachIndexed { index, vpnServer ->
                if (index == 1) {
                    list.add(DataItem(vpnServer))
                    list.add(
                        AdItem().apply {
                            layoutId = R.layout.native_ad_holder
                        }
                    )
                } else {
                    list.add(DataItem(vpnServer))
                }
            }
        } else {
            servers.forEach {
                list.add(DataItem(it))
            }
        }

        // The footer is always last and is added even when servers is empty, so the load-more
        // state stays visible.
        list.add(
            LoadMoreItem().apply {
                layoutId = R.layout.servers_load_more_item
            }
        )

        return list
    }

    /**
     * A getter, so each access builds a new dialog. Adding traffic shows a rewarded ad: an earned
     * reward adds TimeLimitRepo._30_MINUTES to the limit, while a false result opens the premium
     * screen. The unlimited option also opens the premium screen, and close does nothing.
     */
    private val limitDialog: LimitDialog
        get() = LimitDialog(
            requireActivity(),
            object : LimitDialog.LimitDialogCallback {
                override fun onAddTrafficClicked() {
                    lifecycleScope.launch {
                        Supremo.showRewardInter(requireActivity(), REWARD_KEY) {
                            if (it) {
                                vpnController.addTimeToLimit(TimeLimitRepo._30_MINUTES)
                            } else {
                                findNavController()
                                    .navigate(R.id.premFragment)
                            }
                        }
                    }
                }

                override fun onUnlimitedTrafficClicked() {
                    findNavController()
                        .navigate(R.id.premFragment)
                }

                override fun onCloseClicked() {}
            }
        )

    /**
     * Cancelling and clearing the job before super lets pending page callbacks see null and skip
     * loadServers, which uses binding.
     */
    override fun onDestroyView() {
        jobLoadServers?.cancel()
        jobLoadServers = null
        super.onDestroyView()
    }

    inner class RvAdapter : RecyclerView.Adapter<BaseHolder>() {
        var dataList: List<BaseItem> = listOf()

        /**
         * The item's layout id is the view type, and onCreateViewHolder maps it back to a holder
         * class.
         */
        override fun getItemViewType(position: Int): Int =
            dataList[position].layoutId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
            when (viewType) {
                R.layout.native_ad_holder -> AdHolder(
                    layoutInflater.inflate(
                        viewType,
                        parent,
                        false
                    )
                )
                R.layout.servers_load_more_item -> LoadMoreHolder(
                    layoutInflater.inflate(
                        viewType,
                        parent,
                        false
                    )
                )
                else -> DataHolder(
                    ServerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            // Only server rows are bound. Ad and footer holders set themselves up in their
            // constructors.
            when (val data: BaseItem = dataList[position]) {
                is AdItem -> return
                is LoadMoreItem -> return
                is DataItem -> {
                    holder.bind(data.data)
                }
            }
        }

        override fun getItemCount(): Int = dataList.size
    }

    /**
     * A shared holder type lets one adapter hold all three kinds of row. bind does work only in
     * DataHolder.
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(vpnServer: VpnServer)
    }

    inner class DataHolder(view: ServerItemBinding) : BaseHolder(view.root) {
        private val root: ConstraintLayout = view.root
        private val image: ImageView = view.image
        private val imgPing: ImageView = view.itemSignal
        private val itemCountryName: TextView = view.itemCountryName
        private val tvAds: TextView = view.tvAds
        private val flagHolder: FrameLayout = view.flag

        init {
            // Clips the flag container's content to its outline.
            flagHolder.clipToOutline = true
        }

        override fun bind(vpnServer: VpnServer) {
            // A server needs an ad only when it is premium and the user is not. For example,
            // isPrem false with isPremium true shows the badge and takes the rewarded path.
            val isAds = if (isPrem) false else vpnServer.isPremium
            tvAds.visibility = if (isAds) {
                View.VISIBLE
            } else {
                View.GONE
            }
            imgPing.setPing(vpnServer.ping)

            Glide.with(image.context)
                .load(vpnServer.urlFlag)
                .into(image)

            itemCountryName.text = vpnServer.countryLong

            // Ad-marked servers need an earned reward; otherwise the premium screen opens. Free
            // servers apply at once for premium users. Other users see an interstitial first, and
            // its callback applies the server and records in the datastore that it was shown.
            root.setOnClickListener {
                if (isAds) {
                    Event.sendEvent("location_whatch_ad_country")
                    lifecycleScope.launch {
                        Supremo.showRewardInter(requireActivity(), REWARD_KEY) {
                            if (it) {
                                setVpnServer(vpnServer)
                            } else {
                                findNavController()
                                    .navigate(R.id.action_searchServersFragment_to_premFragment)
                            }
                        }
                    }
                } else {
                    Event.sendEvent("location_free_location_country")
                    if (isPrem) {
                        setVpnServer(vpnServer)
                    } else {
                        lifecycleScope.launch {
                            Supremo.showInter(requireActivity(), INTER_KEY) {
                                setVpnServer(vpnServer)
                                datastore.setInterWasShowedAfterSelectServer(true)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Checks the usage limit first; when the limit is used up, only the dialog opens and
         * nothing is saved. Otherwise it saves and applies the server and sends the
         * ARG_SEARCH_SERVER result. It navigates only while this screen is still the current
         * destination, so it never navigates from a screen that has already been left.
         */
        private fun setVpnServer(vpnServer: VpnServer) {
            lifecycleScope.launch {
                if (datastore.isVpnLimitUsed()) {
                    limitDialog.show()
                } else {
                    datastore.saveLastVpnModel(vpnServer)
                    vpnController.setSelectedServer(vpnServer)
                    setFragmentResult(ARG_SEARCH_SERVER, bundleOf(ARG_SERVER_WAS_SELECT to true))
                    if (findNavController().currentDestination?.id == R.id.searchServersFragment) {
                        findNavController()
                            .navigate(R.id.action_searchServersFragment_to_mainFragment)
                    }
                }
            }
        }
    }

    inner class AdHolder(view: View) : BaseHolder(view) {
        override fun bind(vpnServer: VpnServer) {
        }

        init {
            // The inflated native_ad_holder root is cast to NativeAdUnitView and given the native
            // key inside a coroutine of the fragment's scope.
            lifecycleScope.launch {
                (view as NativeAdUnitView).setKey(NATIVE_KEY)
            }
        }
    }

    inner class LoadMoreHolder : BaseHolder {
        override fun bind(vpnServer: VpnServer) {
        }

        constructor(view: View) : super(view) {
            viewLifecycleOwner.lifecycleScope.launch {
                // This collection runs in the view's lifecycleScope, so it lasts until the view is
                // destroyed, not just until the holder is recycled. Each holder that is created
                // adds another collector.
                vpnController.serversListLoadingStateFlow.collect {
                    // Loading and error both show the spinner, success shows the tappable add-more
                    // label, and reaching the end hides all three views.
                    when (it) {
                        ServersPageLoadingState.Loading,
                        ServersPageLoadingState.ErrorLoading -> {
                            loading(view)
                        }
                        ServersPageLoadingState.Success -> {
                            success(view)
                        }
                        ServersPageLoadingState.ReachedListEnd -> {
                            listEnd(view)
                        }
                    }
                }
            }
        }

        private fun loading(view: View) {
            view.findViewById<View>(R.id.view_add_more).visibility = View.GONE
            view.findViewById<TextView>(R.id.item_load_more).visibility = View.GONE
            view.findViewById<LottieAnimationView>(R.id.image_loading_progress).visibility =
                View.VISIBLE
        }

        private fun success(view: View) {
            val tv = view.findViewById<TextView>(R.id.item_load_more)
            view.findViewById<View>(R.id.view_add_more).visibility = View.VISIBLE
            tv.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.image_loading_progress).visibility = View.GONE

            // The gradient runs from the start of the text to its measured width and one text size
            // down. Beyond those ends it clamps to the edge colours.
            val paint = tv.paint
            val width = paint.measureText("Add more")
            val textShader = LinearGradient(
                0f, 0f,
                width, tv.textSize,
                intArrayOf(
                    Color.parseColor("#0BF0FF"),
                    Color.parseColor("#06F7D6"),
                    Color.parseColor("#00FFA3")
                ),
                null,
                Shader.TileMode.CLAMP
            )
            tv.paint.shader = textShader

            // Each tap asks for the next page. Its callback appends that page through loadServers
            // and scrolls to its first item; for example, page 1 scrolls to position 20.
            view.setOnClickListener {
                page += 1
                jobLoadServers =
                    vpnController.loadPagedServers(page, VPN_SERVER_PAGE_SIZE) {
                        if (jobLoadServers != null) {
                            loadServers()
                        }

                        binding.rv.scrollToPosition(page * VPN_SERVER_PAGE_SIZE)
                    }
            }
        }

        private fun listEnd(view: View) {
            view.findViewById<View>(R.id.view_add_more).visibility = View.GONE
            view.findViewById<TextView>(R.id.item_load_more).visibility = View.GONE
            view.findViewById<ImageView>(R.id.image_loading_progress).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Result key and bundle flag that setVpnServer sends to the previous screen once a server
         * is chosen.
         */
        const val ARG_SEARCH_SERVER = "ARG_SEARCH_SERVER"
        const val ARG_SERVER_WAS_SELECT = "ARG_SERVER_WAS_SELECT"
        /**
         * Supremo unit keys for the native, rewarded and interstitial ads used on this screen.
         */
        private const val NATIVE_KEY = "VPN2_native_1679674095151"
        private const val REWARD_KEY = "VPN2_Reward_get100MB_1680079059845"
        private const val INTER_KEY = "VPN2_interback_1720526376655"
    }
}
