/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.dranoren.travel.ui.home.model;

public class LootModel {
}
