/*
 * Holds a count, an int merchandise type and a makePurchase flag, and can be passed between
 * components as a Parcelable. The type is written to a parcel by its name from MerchandiseTypes,
 * and CREATOR reads count then type back in the same order. equals and hashCode both use all three
 * fields, so equal objects hash alike.
 */
package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvonix.lib.BuilderFinisher;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.HashUtils;
import com.ixvonix.lib.MerchandiseTypes;
import com.ixvonix.lib.TextBuilders;
import com.ixvonix.lib.TypeChecks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Merchandise implements Parcelable {
    public final int count;
    @NotNull
    public final int type;
    public final boolean makePurchase;

    /**
     * The type is passed to TypeChecks.checkType before any field is set.
     */
    public Merchandise(int count, @NotNull int type, boolean makePurchase) {
        TypeChecks.checkType(type, "type");
        this.count = count;
        this.type = type;
        this.makePurchase = makePurchase;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes count first, then the type's name; createFromParcel must read in this same order.
     */
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Checks.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.count);
        dest.writeString(MerchandiseTypes.typeToName(this.type));
    }

    /**
     * The count's hash is multiplied by 31 and combined with the type through HashUtils, then 1 is
     * added when makePurchase is true.
     */
    public int hashCode() {
        int i = Integer.hashCode(this.count) * 31;
        i = HashUtils.combine(this.type, i, 31);
        int j = this.makePurchase ? 1 : 0;
        return i + j;
    }

    @NotNull
    public String toString() {
        // The type is printed by its label from MerchandiseTypes, and the flag plus the closing
        // parenthesis are added by BuilderFinisher.
        StringBuilder builder = TextBuilders.newBuilder("Merchandise(count=");
        builder.append(this.count).append(", type=")
                .append(MerchandiseTypes.typeToLabel(this.type))
                .append(", makePurchase=");
        return BuilderFinisher.finish(builder, this.makePurchase, ')');
    }

    /**
     * Two objects are equal only when count, type and makePurchase all match.
     */
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Merchandise)) {
            return false;
        }
        Merchandise other = (Merchandise)o;
        if (this.count != other.count) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        return this.makePurchase == other.makePurchase;
    }


    @NotNull
    public static final Parcelable.Creator<Merchandise> CREATOR;

    static {
        // The parcel carries no makePurchase value, and every object built here has it set to
        // true.
        CREATOR = new Parcelable.Creator<Merchandise>() {
            public Merchandise createFromParcel(@NotNull Parcel source) {
                Checks.checkNotNullParameter(source, "source");
                int count = source.readInt();
                String type = source.readString();
                // A null type name fails here, before typeFromName is reached.
                Checks.checkNotNull(type);
                return new Merchandise(
                        count,
                        MerchandiseTypes.typeFromName(
                                type),
                        true);
            }

            // Returns an array of the given size with every slot null, for the parceling framework
            // to fill.
            public Merchandise[] newArray(int size) {
                return new Merchandise[size];
            }
        };
    }
}
