/*
 * One int per initial letter, holding where that letter's section starts in the city list.
 */
package com.dranoren.travel.ui.home.model;

/**
 * For each initial letter, the list index of the first city with it. The city pickers read the
 * fields by name ("p" + letter) through reflection, so they stay public.
 */
public class Position {
    /**
     * Every field starts at 0 until it is set, so a letter that was never filled points at the top
     * of the list. Only the letters listed have a field. I, O, U and V have none.
     */
    public int pA;
    public int pB;
    public int pC;
    public int pD;
    public int pE;
    public int pF;
    public int pG;
    public int pH;
    public int pJ;
    public int pK;
    public int pL;
    public int pM;
    public int pN;
    public int pP;
    public int pQ;
    public int pR;
    public int pS;
    public int pT;
    public int pW;
    public int pX;
    public int pY;
    public int pZ;
}
