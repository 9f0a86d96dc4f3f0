/*
 * Carries a training suggestion (a link, a title and a list of titled items) and implements
 * Parcelable so it can be put into an Android Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, url, trainTitle, then trainItems, and
 * TrainItem follows the same pattern for its two Strings.
 */
package com.dralevex.paodong.model.entity.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuggestFragmentData implements Parcelable {
    private String url;//详细链接
    private String trainTitle;//标题
    private ArrayList<TrainItem> trainItems;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }


    public ArrayList<TrainItem> getTrainItems() {
        return trainItems;
    }

    public void setTrainItems(ArrayList<TrainItem> trainItems) {
        this.trainItems = trainItems;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.trainTitle);
        // writeList writes each TrainItem as a Parcelable value together with its class name,
        // which is why reading needs TrainItem's class loader.
        dest.writeList(this.trainItems);
    }

    public SuggestFragmentData() {
    }

    protected SuggestFragmentData(Parcel in) {
        this.url = in.readString();
        this.trainTitle = in.readString();
        // A new list is created before readList fills it, so trainItems is non-null after
        // unparceling.
        this.trainItems = new ArrayList<TrainItem>();
        in.readList(this.trainItems, TrainItem.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this exact public static final name; Android uses it to
     * rebuild single instances and arrays.
     */
    public static final Creator<SuggestFragmentData> CREATOR = new Creator<SuggestFragmentData>() {
        @Override
        public SuggestFragmentData createFromParcel(Parcel source) {
            return new SuggestFragmentData(source);
        }

        @Override
        public SuggestFragmentData[] newArray(int size) {
            return new SuggestFragmentData[size];
        }
    };

    public static class TrainItem implements Parcelable{
        private String itemTitle;
        private String item;

        /**
         * TrainItem has no no-argument constructor; besides this one it can only be built from a
         * Parcel.
         */
        public TrainItem(String itemTitle, String item) {
            this.itemTitle = itemTitle;
            this.item = item;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.itemTitle);
            dest.writeString(this.item);
        }

        protected TrainItem(Parcel in) {
            this.itemTitle = in.readString();
            this.item = in.readString();
        }

        public static final Creator<TrainItem> CREATOR = new Creator<TrainItem>() {
            @Override
            public TrainItem createFromParcel(Parcel source) {
                return new TrainItem(source);
            }

            @Override
            public TrainItem[] newArray(int size) {
                return new TrainItem[size];
            }
        };
    }

}
