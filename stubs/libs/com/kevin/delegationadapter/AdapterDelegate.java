// Stand-in for com.kevin.delegationadapter, which no package registry serves.
// One row kind of a DelegationAdapter: it claims items of its type T and makes and binds their rows.
package com.kevin.delegationadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {

    private Class<?> itemClass;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position, T item);

    /**
     * Further narrows the items of type T this delegate takes; all of them by default.
     */
    public boolean isForViewType(T item, int position) {
        return true;
    }

    /**
     * The class bound to T by the subclass, read from its generic superclass.
     */
    Class<?> getItemClass() {
        if (itemClass == null) {
            itemClass = Object.class;
            Class<?> type = getClass();
            while (type.getSuperclass() != AdapterDelegate.class) {
                type = type.getSuperclass();
            }
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    itemClass = (Class<?>) argument;
                } else if (argument instanceof ParameterizedType) {
                    itemClass = (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
        }
        return itemClass;
    }
}
