package com.eltalix.vanke.enums;

/**
 * Kind of equipment a shop detail tab shows.
 */
public enum EquipmentEnum {
}
