package com.ixvirio.raveguardian.viewmodels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.altevan.helpers.ColorHelper;
import com.ixvirio.raveguardian.GuardianApplication2;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.HomeContentLoader;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.Collections;
import java.util.List;

public class ContentNavigation implements Parcelable {

    @Expose
    @SerializedName("buttons")
    private List<Button> buttons = null;

    public ContentNavigation() {
    }

    /**
     * Returns the loader's list whenever it is non-null, even if it is empty; otherwise returns a
     * one-element inbox list. Collections.singletonList is immutable, so callers must copy it
     * before adding or removing buttons.
     */
    public static List<Button> defaultButtons() {
        List<Button> buttons = HomeContentLoader.loader.getDefaultButtons();
        if (buttons != null) {
            return buttons;
        }

        Button button = new Button();
        // The icon is the drawable's resource id written as a decimal string. setImageViewResource
        // recognises an all-digit icon and turns it back into an id with Integer.parseInt.
        button.setIcon(String.valueOf(R.drawable.ic_alerts));
        button.setBackground(new Background());
        button.setUrl("guardian://inbox");
        String defaultLabel = "Inbox";

        // getInstance can return null. In that case the label stays the hard-coded "Inbox";
        // otherwise it comes from the localised string resource.
        if (GuardianApplication2.getInstance() != null) {
            defaultLabel = GuardianApplication2.getInstance().getString(R.string.default_inbox_message_label);
        }
        button.setLabel(defaultLabel);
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

            // Only the inbox and timer icons are tinted black. The null check keeps setTint from
            // running on a missing drawable.
            if (drawable != null) {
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
     * Chooses the source in order. An empty url uses a placeholder derived from fallbackUrl, or
     * the generic icon. An http or https url is loaded by HomeContentLoader, with that placeholder
     * passed along. An all-digit url is treated as a resource id. Any other url leaves the view's
     * current image unchanged. For example, url "42" skips the first two branches and becomes
     * setImageResource(42).
     */
    public static void setImageViewResource(ImageView view, String url, String fallbackUrl) {
        if (StringUtils.isNullOrEmpty(url)) {
            // if the url is null or empty and the fallbackUrl exists:
            if (!StringUtils.isBlank(fallbackUrl)) {
                view.setImageDrawable(getDrawableResource(view.getContext(), fallbackUrl));
            } else {
                // default to generic icon
                view.setImageResource(R.drawable.ic_link_24dp);
            }
        } else if (URLUtil.isNetworkUrl(url)) {
            // A network url with no fallback is not loaded at all; the view shows the generic icon
            // instead.
            if (!StringUtils.isBlank(fallbackUrl)) {
                HomeContentLoader.loader.loadImage(view, url, fallbackUrl, getDrawableResource(view.getContext(), fallbackUrl));
            } else {
                // default to generic icon
                view.setImageResource(R.drawable.ic_link_24dp);
            }
        } else if (url.matches("\\d+")) { // If the url string only contains numbers, it might be referring to a resource id
            // A digit string too large for an int makes parseInt throw NumberFormatException,
            // which is not caught here.
            int resourceId = Integer.parseInt(url);
            view.setImageResource(resourceId);
        }
    }

    /**
     * A blank colour gives black text; any other string goes to ColorHelper.parseColor as is.
     */
    public static void setTextColor(TextView textView, String textColor) {
        if (StringUtils.isBlank(textColor)) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(ColorHelper.parseColor(textColor, 2));
        }
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList and createTypedArrayList are a matched pair: each button goes through
        // Button.writeToParcel, and a null list comes back as null.
        dest.writeTypedList(this.buttons);
    }

    protected ContentNavigation(Parcel in) {
        this.buttons = in.createTypedArrayList(Button.CREATOR);
    }

    public static final Parcelable.Creator<ContentNavigation> CREATOR = new Parcelable.Creator<ContentNavigation>() {
        @Override
        public ContentNavigation createFromParcel(Parcel source) {
            return new ContentNavigation(source);
        }

        @Override
        public ContentNavigation[] newArray(int size) {
            return new ContentNavigation[size];
        }
    };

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
        @SerializedName("textColor")
        private String textColor;
        /**
         * Exposed through getLocalIcon and setLocalIcon. It is not written by writeToParcel, so a
         * button rebuilt from a Parcel has it null.
         */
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
            return "Button{" +
                    "icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    ", label='" + label + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", background=" + background +
                    '}';
        }

        public Background getBackground() {
            return background;
        }

        /**
         * Package-private like setUrl; defaultButtons uses both to build its fallback button.
         */
        void setBackground(Background background) {
            this.background = background;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLocalIcon() {
            return storedIconName;
        }

        public void setLocalIcon(String localIcon) {
            this.storedIconName = localIcon;
        }

        public String getPhoneFromUrl() {
            return Uri.parse(url).getQueryParameter("phone");
        }

        public String getPositionFromUrl() {
            return Uri.parse(url).getQueryParameter("position");
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getUrl() {
            return url;
        }

        void setUrl(String url) {
            this.url = url;
        }

        public boolean hasUrl() {
            return !StringUtils.isNullOrEmpty(url);
        }

        /**
         * This check tolerates a null url and matches by substring, so a chat url with query
         * parameters still counts.
         */
        public boolean isChat() {
            if (StringUtils.isNullOrEmpty(url)) {
                return false;
            }
            return url.contains("guardian://chat");
        }

        /**
         * Compares the whole url exactly and dereferences it without a null check, so url must be
         * set first (see hasUrl). isInbox and isTimer follow the same rule.
         */
        public boolean isDirectory() {
            return url.equals("guardian://directory");
        }

        public boolean isEmergency() {
            return url.contains("guardian://ecall");
        }

        public boolean isInbox() {
            return url.equals("guardian://inbox");
        }

        public boolean isTimer() {
            return url.equals("guardian://timer");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.url);
            dest.writeString(this.label);
            dest.writeString(this.textColor);
            dest.writeParcelable(this.background, flags);
        }

        protected Button(Parcel in) {
            this.icon = in.readString();
            this.url = in.readString();
            this.label = in.readString();
            this.textColor = in.readString();
            this.background = in.readParcelable(Background.class.getClassLoader());
        }

        /**
         * ContentNavigation's Parcel constructor also uses this through createTypedArrayList, so
         * it must stay a public static field named CREATOR.
         */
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
}
