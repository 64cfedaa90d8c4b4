/*
 * Holds one node of a region tree (an id, a level, a name, optional children and an optional
 * parent province) and moves it through Android parcels. writeToParcel writes the fields and
 * CityCreator reads them back in the same order, so the two must change together. findCity
 * searches a two-level list: first for a province, then for a city among that province's children.
 */
package address.city

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class City(
    val id: Int,          //省市id
    val leave: Int,       //市级别
    val name: String?,    //省市名
    val childList: ArrayList<City>? = null,     //子省市
    var province: City? = null
) : Parcelable {
  // true only when there is more than one child entry
  fun hasChild(): Boolean {
    return (childList?.size ?: 0) > 1
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(leave)
    parcel.writeString(name)
    // The 1/0 marker lets the reader tell a null list from an empty one; an empty list writes 1
    // and then size 0, and is read back as an empty list, not null.
    if (childList != null) {
      parcel.writeInt(1)
      parcel.writeInt(childList.size)
      for (child in childList) {
        // Children and the province are written inline and recursively, so the parcel holds the
        // whole subtree under this node.
        child.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    if (province != null) {
      parcel.writeInt(1)
      province?.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  class CityCreator : Parcelable.Creator<City> {
    override fun createFromParcel(`in`: Parcel): City {
      val _id = `in`.readInt()
      val _leave = `in`.readInt()
      val _name = `in`.readString()
      val hasChild = `in`.readInt()
      // Reads in exactly the order writeToParcel wrote: marker, size, then each child through
      // CREATOR, which builds nested children the same way.
      val _childList: ArrayList<City>? = if (hasChild != 0) {
        val size = `in`.readInt()
        ArrayList<City>(size).apply {
          repeat(size) {
            add(CREATOR.createFromParcel(`in`))
          }
        }
      } else {
        null
      }
      val hasProvince = `in`.readInt()
      val _province: City? = if (hasProvince != 0) {
        CREATOR.createFromParcel(`in`)
      } else null
      return City(_id, _leave, _name, _childList, _province)
    }

    override fun newArray(size: Int): Array<City?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<City> = CityCreator()

    fun findCity(province: String, cityName: String, list: List<City>): City? {
      val provinceIndex = list.indexOfFirst {
        if (TextUtils.isEmpty(it.name)) {
          false
        } else {
          // Matching uses substring containment, not equality: an entry named "Hubei" matches an
          // input of "Hubei Province". Entries with a null or empty name are skipped, and the
          // first match in list order wins.
          province.contains(it.name!!)
        }
      }
      if (provinceIndex < 0) return null
      val provinceCity = list[provinceIndex]
      val cityList = provinceCity.childList ?: listOf<City>()

      val cityIndex = cityList.indexOfFirst {
        it.name != null && cityName.contains(it.name!!)
      }
      if (cityIndex < 0) return null
      // Returns a copy with no children whose province is a child-free copy of the matched
      // province, so the caller gets a small two-node chain and the input list is left unchanged.
      return cityList[cityIndex]
          .copy(
              province = provinceCity.copy(childList = null),
              childList = null
          )
    }

  }
}
