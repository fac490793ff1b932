/*
 * Turns a menu resource into list rows. buildMenuList inflates the menu and keeps its visible
 * items, and each row's title comes from its item. Subclasses supply the row layout, any extra
 * binding and the click handling, which receives the item's menu id.
 */
package com.eltalin.yvliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.eltalin.yvliao.APP;
import com.eltalin.yvliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 由菜单资源生成列表，每行标题取自菜单项
 */
public abstract class MenuListBaseAdapter extends RecyclerView.Adapter<MenuListBaseAdapter.MenuListBaseViewHolder> {
    /**
     * Filled only by buildMenuList; it stays empty, with no rows, until a subclass calls it.
     */
    private final List<MenuItem> menuList = new ArrayList<>();

    /**
     * Each call appends, so calling it twice lists every item twice.
     */
    protected void buildMenuList(int menuRes) {
        // A PopupMenu is used only to get an empty Menu to inflate into; its anchor view is never
        // shown.
        Menu menu = new PopupMenu(APP.getApp(), new View(APP.getApp())).getMenu();
        new MenuInflater(APP.getApp()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, so positions count visible items only. With 4 items and
            // the second hidden, positions 0 to 2 map to items 0, 2 and 3.
            if (menu.getItem(i).isVisible()) menuList.add(menu.getItem(i));
        }
    }

    public MenuItem getItemData(int position) {
        return menuList.get(position);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @NonNull
    @Override
    public MenuListBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The subclass chooses the layout per view type; every such layout must contain
        // tv_setting_title for the binding below.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getChildViewLayout(viewType), parent, false);
        return onCreateChildViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuListBaseViewHolder holder, int position) {
        MenuItem item = getItemData(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_setting_title)).setText(item.getTitle());
        // Runs after the title is set, so a subclass can override or add to the row.
        onBindChildViewHolder(holder, position);
        // Passes the menu item id, not the position, so handlers match ids from the menu resource.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, item.getItemId()));
    }

    protected abstract MenuListBaseViewHolder onCreateChildViewHolder(View itemView, int viewType);

    protected abstract void onBindChildViewHolder(MenuListBaseViewHolder viewHolder, int position);

    protected abstract void onItemClick(MenuListBaseViewHolder viewHolder, int menuId);

    protected abstract int getChildViewLayout(int viewType);

    public static class MenuListBaseViewHolder extends RecyclerView.ViewHolder {
        public Context context;

        public MenuListBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept so subclasses can start activities or show dialogs from a row.
            context = itemView.getContext();
        }
    }
}
