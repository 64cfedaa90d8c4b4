/*
 * Shows the child cities of a province passed under "intentData" and returns the chosen one to the
 * caller. The province's name becomes the title and its childList fills CitySelectAdapter. A tap
 * reported through OffsetListener is mapped back to an item by position, and the selected City
 * comes back in a RESULT_OK extra under the same key, with its province attached.
 */
package com.dordenix.meetup.ui.register.city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import address.city.City
import app.city.select.CitySelectAdapter
import app.recycler.OffsetListener
import app.recycler.RecyclerViewDividerKt.addItemDividerResource
import app.ui.binding.RoundRecycleBinding
import androidx.appcompat.app.AppCompatActivity
import com.dordenix.meetup.R

class SelectCity2Activity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context?, data: City?): Intent {
            return Intent(context, SelectCity2Activity::class.java).apply {
                putExtra("intentData", data)
            }
        }
    }

    private var binding: RoundRecycleBinding? = null
    private var provinceData: City? = null
    private var adapter: CitySelectAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoundRecycleBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        provinceData = intent.getParcelableExtra("intentData")
        // Without a province there is nothing to list, so the screen closes before any view is set
        // up.
        if (provinceData == null) {
            finish()
            return
        }
        findViewById<TextView>(R.id.titleTextView)?.also {
            it.text = provinceData?.name
            it.setTextColor(Color.BLACK)
        }

        binding?.also {
            it.recyclerView.setHasFixedSize(true)
            addItemDividerResource(it.recyclerView, R.drawable.item_divider)
            adapter = CitySelectAdapter(object : OffsetListener {
                override fun onOffsetChanged(position: Int) {
                    finishWithCity(adapter?.itemAt(position) as City?)
                }
            })
            it.recyclerView.adapter = adapter
            // A null childList shows an empty list instead of failing.
            adapter?.setItems(provinceData?.childList ?: arrayListOf())
        }
    }

    private fun finishWithCity(city: City?) {
        if (city == null) return
        val intent = Intent()
        city.also {
            // The attached province is a copy without its childList, so the result does not carry
            // every sibling city; the tapped City itself is modified in place.
            it.province = provinceData?.copy(childList = null)
        }
        intent.putExtra("intentData", city)
        setResult(Activity.RESULT_OK, intent)
        finishAfterTransition()
    }
}
