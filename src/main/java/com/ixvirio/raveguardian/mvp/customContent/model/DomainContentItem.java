package com.ixvirio.raveguardian.mvp.customContent.model;

import android.net.Uri;
import android.util.Patterns;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.model.Validator;
import com.squareup.picasso.Picasso;

/**
 * An item of the organisation's custom content: a title and a link, either a web page or an
 * e-mail address.
 */
public class DomainContentItem {
    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * @return the link as a web address, with "http://" when it has no scheme
     */
    public Uri getLinkUri() {
        Uri uri = Uri.parse(link);
        return uri.getScheme() == null ? Uri.parse("http://" + link) : uri;
    }

    public boolean isEmail(Validator<String> emailValidator) {
        return !isBlank(link) && emailValidator.validate(link.trim());
    }

    /**
     * Checks the link before it is opened.
     *
     * @return true when the link can't be opened: it is missing, or it is neither an e-mail address
     * nor a web address
     */
    public boolean hasValidLink(Validator<String> emailValidator) {
        if (isBlank(link)) {
            return true;
        }
        return !isEmail(emailValidator) && !Patterns.WEB_URL.matcher(link.trim()).matches();
    }

    /**
     * Binding adapter that loads the picture at the address into the view.
     */
    public static void setImageViewResource(ImageView view, String url) {
        if (isBlank(url)) {
            view.setImageDrawable(null);
        } else {
            Picasso.get().load(url).into(view);
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
