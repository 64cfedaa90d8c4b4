/*
 * Shows one target address on a map with a pin and info window, follows the user's location, and
 * on request works out a driving time to the target. start() puts the address in the intent,
 * onCreate reads it back, sets up the map and listeners, adds the marker and asks for location
 * permission. The autoLocate flag is shared by the location listener, the touch listener and the
 * permission callback, and decides whether the next location fix moves the camera. queryDriveRoute
 * runs an Rx chain whose subscription lives in disposables until onDestroy. The MapView gets every
 * lifecycle and save-state call forwarded to it.
 */
package com.dordenix.meetup.ui.common.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.autonavi.amap.mapcore.Inner_3dMap_location
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.meetup.R
import com.dordenix.meetup.data.Address
import com.blankj.utilcode.util.PermissionUtils
import app.analytics.LocationRepository
import app.common.PermissionHelper
import app.common.error.ErrorHandlers
import app.common.ext.ActivityExtKt.asAppCompat
import app.common.ext.ActivityExtKt.setFullScreen
import app.compat.dipIntToPx
import app.ui.binding.MapCardBinding
import app.ui.binding.TwoLineTextBinding as AmapMarkerLayoutBinding
import app.ui.theme.StatusBarHelper

class MapActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate inflates it, which is why the lifecycle overrides reach the
     * MapView through safe calls.
     */
    private var binding: MapCardBinding? = null
    private var address: Address? = null
    private var routeSearch: RouteSearch? = null
    /**
     * Keeps the most recent permission request in a field; each requestLocation call replaces it.
     */
    private var permissionRequest: PermissionUtils? = null
    private val myLocationStyle = MyLocationStyle()
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * While true, the next valid location fix moves the camera. A map touch or one framing sets it
     * false, and a fully granted permission request sets it true again.
     */
    private var autoLocate = true

    /**
     * finishAfterTransition plays any running activity transition in reverse before the activity
     * closes.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen(this)
        val theme = this
        StatusBarHelper.INSTANCE.setStatusBarModeForActivityColor(theme, Color.BLACK)
        StatusBarHelper.INSTANCE.setNavigationBarColorRes(theme, R.color.black_1e1e2e)
        val binding = MapCardBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The MapView must get onCreate with the saved state before its map is used.
        binding.mapView.onCreate(savedInstanceState)
        // May be null when the extra is missing; then no marker is added and the route button does
        // nothing.
        address = intent.getParcelableExtra("intentData")
        routeSearch = RouteSearch(this)
        myLocationStyle.myLocationType(5)
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.ic_map_location
            )
        )
        myLocationStyle.showMyLocation(true)
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        // Stops the user from zooming out past level 9.
        val spaceLevel = 9f
        val aMap = binding.mapView.map
        aMap?.setMinZoomLevel(spaceLevel)
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.isMyLocationEnabled = true
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.setCustomMapStyle(
            CustomMapStyleOptions()
                .setEnable(true)
                .setStyleData(assets.open("aMap/style.data")?.use { it.readBytes() })
                .setStyleExtraData(assets.open("aMap/style_extra.data")?.use { it.readBytes() })
        )
        // Any touch turns auto-framing off, so later location fixes do not pull the camera away
        // from where the user panned.
        aMap?.addOnMapTouchListener {
            autoLocate = false
        }
        // While auto-locate is on, frame the user's position (and the target, if any) once
        aMap?.addOnMyLocationChangeListener { location ->
            if (location is Inner_3dMap_location) {
                // A fix with a nonzero error code is dropped before autoLocate is cleared, so a
                // later good fix can still frame the view.
                if (location.errorCode != 0) {
                    return@addOnMyLocationChangeListener
                }
            }
            if (!autoLocate) {
                return@addOnMyLocationChangeListener
            }
            val geoPoint = address?.geoPoint
            val origin =
                LatLng(location.latitude, location.longitude)
            if (geoPoint != null) {
                val destination = LatLng(
                    geoPoint.lat, geoPoint.lng
                )
                // Example: if the span level for both points is 14, the camera centres on the user
                // at 12. Because the view is centred on the user and not on the midpoint, the
                // wider view leaves room for the target.
                val zoom = aMap.getZoomToSpanLevel(origin, destination)
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(origin, zoom - 2)
                aMap.animateCamera(cameraUpdate)
            } else {
                // With no target the camera only pans to the user and keeps its current zoom.
                val cameraUpdate = CameraUpdateFactory.changeLatLng(origin)
                aMap.animateCamera(cameraUpdate)
            }
            autoLocate = false
        }
        // Both callbacks return a newly inflated view, so the frame and the contents come from the
        // same layout.
        aMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View {
                return createInfoView(marker)
            }

            override fun getInfoContents(marker: Marker?): View {
                return createInfoView(marker)
            }
        })
        binding.avatar.setOnClickListener(this::onLocateClick)
        binding.action.setOnClickListener(this::onRouteClick)
        val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)
        val geoPoint = address?.geoPoint
        if (geoPoint != null) {
            val option = MarkerOptions().position(LatLng(geoPoint.lat, geoPoint.lng))
                .title(address?.poiName)
                .visible(true)
                .icon(descriptor)
                .snippet(address?.extraDistance ?: address?.showDistance)
                .autoOverturnInfoWindow(true)
                .setInfoWindowOffset(0, this.dipIntToPx(50))
            binding.mapView.map.addMarker(option).showInfoWindow()
        }
        // Permission is requested on every create, and a full grant turns auto-framing back on.
        requestLocation()
    }

    override fun onDestroy() {
        binding?.mapView?.onDestroy()
        // Disposing cancels pending route queries, so their callbacks no longer write to the
        // views.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    /**
     * Both save overloads pass the state to the MapView, so map state is saved whichever one the
     * system calls.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    /**
     * Builds a new view on each call. A null marker leaves both texts null.
     */
    private fun createInfoView(marker: Marker?): View {
        val binding = AmapMarkerLayoutBinding.inflate(layoutInflater)
        binding.tvTitle.text = marker?.title
        binding.tvSubTitle.text = marker?.snippet
        binding.root.setBackgroundResource(R.color.bg_map_info)
        return binding.root
    }

    private fun onLocateClick(view: View) {
        requestLocation()
    }

    private fun requestLocation() {
        val request = PermissionHelper.INSTANCE.buildLocationPermissionRequest()
        // Only a full grant sets autoLocate; a partial or denied result leaves the flag as it was.
        request.callback { allGranted, _, _, denyList ->
            if (allGranted) {
                autoLocate = true
            }
        }
        permissionRequest = request
        request.request()
    }

    private fun onRouteClick(view: View) {
        queryDriveRoute()
    }

    /**
     * Does nothing without a target point. Otherwise it gets one location, switches to the io
     * scheduler, turns a location error code into an AMapException, calculates a drive route on
     * that thread, and returns to the main thread to show the result.
     */
    private fun queryDriveRoute() {
        val geoPoint = address?.geoPoint
        if (geoPoint != null) {
            val disposable = LocationRepository.instance.requestLocation()
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map {
                    if (it.errorCode != 0) {
                        throw AMapException(it.errorInfo)
                    }
                    val fromAndTo = RouteSearch.FromAndTo(
                        LatLonPoint(geoPoint.lat, geoPoint.lng),
                        LatLonPoint(it.latitude, it.longitude)
                    )
                    val driveRouteQuery =
                        RouteSearch.DriveRouteQuery(fromAndTo, 1, null, null, "")
                    // A null routeSearch, a null result or an empty path list all throw, which
                    // sends the error to the failure branch.
                    routeSearch?.calculateDriveRoute(driveRouteQuery)?.paths?.getOrNull(0)
                        ?: throw AMapException("查询线路失败")
                }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Integer division drops the remainder: a duration of 150 gives 2.
                    val minutes = it.duration / 60
                    binding?.action?.text = "打车${minutes}分钟"
                }, {
                    // Errors go to the shared error handler first, and then a short toast is
                    // shown.
                    asAppCompat(this)
                    ErrorHandlers.instance.handle(this, it, null)
                    ToastUtils.showShort("查看失败")
                })
            disposables.add(disposable)
        }
    }

    companion object {

        fun start(
            context: Context,
            address: Address?,
            extraDistance: String?
        ) {
            // extraDistance is written to the object returned by copy(), not to the address that
            // was passed in. A null address puts a null extra, which onCreate treats as having no
            // target.
            val itemAddress = address?.copy()
            itemAddress?.extraDistance = extraDistance
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("intentData", itemAddress)
            context.startActivity(intent)
        }
    }
}
