package com.teldero.wisewalk.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Represents a region with a name and a list of cities, each city holding its own list of area
 * names; implementing IPickerViewData lets a picker display the region by its name.
 */
public class RegionEntity implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    // Display text of this region
    @Override
    public String getPickerViewText() {
        // Returns the raw name, which is null when it was never set.
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * Static nested class that exposes getName but, unlike the outer class, does not implement
     * IPickerViewData.
     */
    public static class CityBean {

        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
