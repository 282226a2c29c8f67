/*
 * Gson target for the full system dictionary. Its twelve lists use the DAO entity classes as
 * element types, so parsing yields entity objects directly. GeneralUtil.updateSystemDictionary
 * hands these straight to DbUtil, one add call per list, after deleting local data. Each JSON key
 * must match a field name below, such as pay_types or coal_indexes, or that list stays null.
 */
package com.brirador.app.bean;

import com.brirador.dao.City;
import com.brirador.dao.CoalIndex;
import com.brirador.dao.CoalType;
import com.brirador.dao.CompanyVip;
import com.brirador.dao.IndexItems;
import com.brirador.dao.PayType;
import com.brirador.dao.PriceType;
import com.brirador.dao.Province;
import com.brirador.dao.Region;
import com.brirador.dao.SupplyOrigin;
import com.brirador.dao.SupplyPort;
import com.brirador.dao.SupplyType;

import java.util.List;

/**
 * 系统字典：本地各字典表的全部数据
 */
public class SystemDictionary {

    /**
     * updateSystemDictionary calls the getters on this object without a check, so the response
     * must contain data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Region> regions;
        private List<Province> provinces;
        private List<City> cities;
        private List<PayType> pay_types;
        private List<CoalType> coal_types;
        private List<PriceType> price_types;
        private List<SupplyType> supply_types;
        private List<CoalIndex> coal_indexes;
        private List<IndexItems> index_items;
        private List<CompanyVip> company_vips;
        /**
         * ports and origins hold SupplyPort and SupplyOrigin entities; Gson reads them by these
         * field names, so renaming either field changes which JSON key is read.
         */
        private List<SupplyPort> ports;
        private List<SupplyOrigin> origins;

        public List<Region> getRegions() {
            return regions;
        }

        public List<Province> getProvinces() {
            return provinces;
        }

        public List<City> getCities() {
            return cities;
        }

        public List<PayType> getPay_types() {
            return pay_types;
        }

        public List<CoalType> getCoal_types() {
            return coal_types;
        }

        public List<PriceType> getPrice_types() {
            return price_types;
        }

        public List<SupplyType> getSupply_types() {
            return supply_types;
        }

        public List<CoalIndex> getCoal_indexes() {
            return coal_indexes;
        }

        public List<IndexItems> getIndex_items() {
            return index_items;
        }

        public List<CompanyVip> getCompany_vips() {
            return company_vips;
        }

        public List<SupplyPort> getPorts() {
            return ports;
        }

        public List<SupplyOrigin> getOrigins() {
            return origins;
        }
    }
}
