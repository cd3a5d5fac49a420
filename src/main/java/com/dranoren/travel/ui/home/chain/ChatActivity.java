/*
 * Declares an empty class with no members and no supertype.
 */
package com.dranoren.travel.ui.home.chain;

public class ChatActivity  {
}
