/*
 * Models the dashboard buttons and picks the icon each one shows. A Button carries its icon, link,
 * label, stored icon file name and a Background gradient. Both Button and Background are
 * Parcelable, and the Gson annotations map them from the server's JSON. defaultButtons supplies a
 * list when none is loaded. setImageViewResource chooses what an ImageView shows from the icon
 * value, falling back to a placeholder that getDrawableResource picks from the button's link.
 */
package com.ixvirio.raveguardian.model;

import static com.ixvirio.raveguardian.utils.StringUtils.isBlank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.utils.ButtonStorage;

import java.util.Collections;
import java.util.List;

/**
 * The dashboard's buttons. Each opens a guardian:// link (chat, timer, content, directory, inbox,
 * ecall) or a web page.
 */
public final class ContentNavigation {

    /**
     * Only static members and nested classes are used, so no instance is made.
     */
    private ContentNavigation() {
    }

    /**
     * The buttons to show when the dashboard can't be loaded: the ones last stored, or else the inbox.
     */
    public static List<Button> defaultButtons() {
        List<Button> buttons = ButtonStorage.retrieveContentNavigationButtonList();
        if (buttons != null && !buttons.isEmpty()) {
            return buttons;
        }

        Button button = new Button();
        // The icon is the drawable's resource id written as a decimal string, which the digits
        // branch of setImageViewResource parses back into an id.
        button.icon = String.valueOf(R.drawable.ic_alerts);
        // A Background with no orientation or colors, the same plain value getBackground creates
        // when the server sent none.
        button.background = new Background();
        button.url = "guardian://inbox";
        button.label = "Inbox";
        return Collections.singletonList(button);
    }

    private static Drawable getDrawableResource(Context context, String fallbackUrl) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_link_24dp);
        if (fallbackUrl.contains("guardian://ecall")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_police);
        } else if (fallbackUrl.contains("guardian://chat")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_chat);
        } else if (fallbackUrl.contains("guardian://inbox")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_alerts);

            if (drawable != null) {
                // Only the inbox and timer icons are tinted black here; the other placeholders
                // keep their own colours.
                drawable.setTint(Color.BLACK);
            }
        } else if (fallbackUrl.contains("guardian://directory")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_call_directory);
        } else if (fallbackUrl.contains("guardian://content")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_content_directory);
        } else if (fallbackUrl.contains("guardian://timer")) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_add_time);

            if (drawable != null) {
                drawable.setTint(Color.BLACK);
            }
        }

        return drawable;
    }

    /**
     * Binding adapter of a button's icon.
     *
     * @param url         the icon: a web address, a drawable id, or nothing
     * @param fallbackUrl the button's link, which picks the placeholder icon
     */
    public static void setImageViewResource(ImageView view, String url, String fallbackUrl) {
        // Handles three cases by icon value: blank, a network address, or a string of digits. Any
        // other value, such as a plain file name, leaves the view's current image untouched.
        if (isBlank(url)) {
            // if the url is null or empty and the fallbackUrl exists:
            if (!isBlank(fallbackUrl)) {
                view.setImageDrawable(getDrawableResource(view.getContext(), fallbackUrl));
            } else {
                // default to generic icon
                view.setImageResource(R.drawable.ic_link_24dp);
            }
        } else if (URLUtil.isNetworkUrl(url)) {
            if (!isBlank(fallbackUrl)) {
                // The placeholder is shown first; then the view, address and link are passed to
                // ButtonStorage to fetch the remote image.
                view.setImageDrawable(getDrawableResource(view.getContext(), fallbackUrl));
                ButtonStorage.downloadImageFileFromServer(view, url, fallbackUrl);
            } else {
                // default to generic icon
                view.setImageResource(R.drawable.ic_link_24dp);
            }
        } else if (url.matches("\\d+")) { // If the url string only contains numbers, it might be referring to a resource id
            int resourceId = Integer.parseInt(url);
            // The digits must fit in an int for parseInt and must name a resource the view can
            // load, as the ids stored by defaultButtons do.
            view.setImageResource(resourceId);
        }
    }

    public static class Button implements Parcelable {
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("storedIconName")
        private String storedIconName;
        @SerializedName("background")
        private Background background;

        public Button() {
        }

        @NonNull
        @Override
        public String toString() {
            // storedIconName is left out of this text.
            return "Button{" +
                    "icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    ", label='" + label + '\'' +
                    ", background=" + background +
                    '}';
        }

        /**
         * @return the background's gradient, a plain one when the server sent none
         */
        public Background getBackground() {
            // Creates and keeps an empty Background on the first call, so later calls return the
            // same object and callers never get null.
            if (background == null) {
                background = new Background();
            }
            return background;
        }

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * @param localIcon the name of the icon's file saved on the device
         */
        public void setLocalIcon(String localIcon) {
            this.storedIconName = localIcon;
        }

        public String getPhoneFromUrl() {
            return Uri.parse(url).getQueryParameter("phone");
        }

        public String getPositionFromUrl() {
            return Uri.parse(url).getQueryParameter("position");
        }

        public String getUrl() {
            return url;
        }

        public boolean hasUrl() {
            return !isBlank(url);
        }

        public boolean isChat() {
            // Matched with contains, so a chat link with a path or query still counts; a blank url
            // is never a chat.
            if (isBlank(url)) {
                return false;
            }
            return url.contains("guardian://chat");
        }

        public boolean isDirectory() {
            return "guardian://directory".equals(url);
        }

        public boolean isEmergency() {
            return url != null && url.contains("guardian://ecall");
        }

        public boolean isInbox() {
            return "guardian://inbox".equals(url);
        }

        public boolean isTimer() {
            return "guardian://timer".equals(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor below; background is written as a nested
            // Parcelable and read back with its own class loader.
            dest.writeString(this.icon);
            dest.writeString(this.url);
            dest.writeString(this.label);
            dest.writeString(this.storedIconName);
            dest.writeParcelable(this.background, flags);
        }

        protected Button(Parcel in) {
            this.icon = in.readString();
            this.url = in.readString();
            this.label = in.readString();
            this.storedIconName = in.readString();
            this.background = in.readParcelable(Background.class.getClassLoader());
        }

        public static final Parcelable.Creator<Button> CREATOR = new Parcelable.Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel source) {
                return new Button(source);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * A button's background: a gradient of colors ("#RRGGBB") in an orientation.
     */
    public static class Background implements Parcelable {

        @SerializedName("orientation")
        public String orientation;
        @SerializedName("colors")
        public List<String> colors;

        /**
         * Package-private, so code outside this package gets a Background through getBackground or
         * a Parcel rather than this constructor.
         */
        Background() {
        }

        @NonNull
        @Override
        public String toString() {
            return "Background{" +
                    "orientation='" + orientation + '\'' +
                    ", colors=" + colors +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orientation);
            dest.writeStringList(this.colors);
        }

        private Background(Parcel in) {
            this.orientation = in.readString();
            this.colors = in.createStringArrayList();
        }

        public static final Creator<Background> CREATOR = new Creator<Background>() {
            @Override
            public Background createFromParcel(Parcel source) {
                return new Background(source);
            }

            @Override
            public Background[] newArray(int size) {
                return new Background[size];
            }
        };
    }
}
