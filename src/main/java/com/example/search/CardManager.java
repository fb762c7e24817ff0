package com.example.search;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.CardItem;

/**
 * The cards of the search page, in the order shown. cards and cardItems are the same list, so a
 * card dragged to a new place is drawn there.
 */
public final class CardManager {
    public final ArrayList<CardItem> cardItems = new ArrayList<>();
    public final ArrayList<CardItem> cards = cardItems;
    public RecyclerView.Adapter adapter;
}
