package com.dranoren.travel.ui.home.model;

/**
 * A guide who accepted a requirement order (row of the requirement detail).
 */
public class AcceptGuideModel {
}
