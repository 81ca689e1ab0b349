/*
 * Holds a name and a list of strings and writes them into a Parcel as numbered fields inside one
 * enclosing header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ItemsParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<ItemsParcelable> CREATOR = new ParcelCreator(19);

    public final List items;
    public final String name;

    public ItemsParcelable(String name, ArrayList items) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        List list = this.items;
        // A null list writes no field 1 at all, so a reader sees the field as absent rather than
        // empty.
        if (list != null) {
            int listHeader = ParcelWriter.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.finishHeader(parcel, listHeader);
        }
        ParcelWriter.writeString(parcel, 2, this.name);
        // The outer header is closed only after both fields, so it spans all the written data.
        ParcelWriter.finishHeader(parcel, header);
    }
}
