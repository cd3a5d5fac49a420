/*
 * Stand-in for PacketRecyclerView's LoadMoreListener (com.javon.packetrecyclerview, not served by any
 * registry): told when the list has been scrolled to its end.
 */
package com.javon.packetrecyclerview;

public interface LoadMoreListener {

    void LoadMore();
}
