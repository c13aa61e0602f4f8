/*
 * Wraps one address entity for data binding, exposing display strings and a default-badge
 * visibility derived from its fields.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.teldero.wisewalk.model.entity.AddrEntity;

public class AddressItemViewModel extends BaseObservable {

    public AddrEntity address;

    public AddressItemViewModel(AddrEntity model){
        this.address = model;
    }

    public AddrEntity getAddress() {
        return address;
    }

    public String getFullAddress(){
        // When province equals city, the province is dropped: province "X", city "X", district
        // "D", address "A" gives "X D A". Otherwise all four parts are joined with single spaces.
        if(address.getProvince().equals(address.getCity())) {
            return address.getCity() + " " + address.getDistrict() + " " + address.getAddress();
        }else{
            return address.getProvince() + " " + address.getCity() + " " + address.getDistrict() + " " + address.getAddress();
        }
    }

    public String getInitial(){
        return address.getName().length() > 0 ? address.getName().substring(0,1) : "";
    }

    public String getPhone(){
        return address.getPhone();
    }

    public int getDefaultVisibility(){
        return address.getIsDefault() == 1 ? View.VISIBLE : View.GONE;
    }


    public String getName(){
        return address.getName();
    }
}
