/*
 * Models the content of a notification as one of several value types, one per layout: big picture,
 * big text, a list of lines, a messaging conversation and a default title-and-text form.
 * TextContent and IconContent let callers read the shared title, text and large icon without
 * knowing the exact type, while MessageStyle offers only the icon. Each type keeps public mutable
 * fields and builds equals, hashCode and toString from all of them, so two instances with the same
 * content compare equal and hash alike. Because the fields stay mutable, changing one after an
 * instance is placed in a hash-based collection changes its hash.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no members of its own; it only lets the nested style types be handled under one common type.
 */
public abstract class NotificationStyle {

    /**
     * Implemented by all five styles here, so every style can be asked for its large icon, which
     * may be null.
     */
    public interface IconContent {
        @Nullable
        Bitmap getLargeIcon();
    }

    /**
     * Implemented by every style except MessageStyle; both getters may return null.
     */
    public interface TextContent {
        @Nullable
        CharSequence getText();

        @Nullable
        CharSequence getTitle();
    }

    /**
     * Content for the big-picture layout: the shared title, text and icon plus expanded text and
     * the picture itself.
     */
    public static final class BigPictureStyle extends NotificationStyle implements TextContent, IconContent {

        @Nullable
        public CharSequence title = null;
        @Nullable
        public CharSequence text = null;
        @Nullable
        public Bitmap largeIcon = null;
        @Nullable
        public CharSequence expandedText = null;
        @Nullable
        public Bitmap image = null;

        /**
         * The int argument is not read; every field keeps its null initializer, and content is set
         * through the public fields afterward.
         */
        public BigPictureStyle(int i) {
        }

        public BigPictureStyle() {
            this(0);
        }

        @Override
        @Nullable
        public final CharSequence getTitle() {
            return this.title;
        }

        @Override
        @Nullable
        public final CharSequence getText() {
            return this.text;
        }

        @Override
        @Nullable
        public final Bitmap getLargeIcon() {
            return this.largeIcon;
        }

        /**
         * The same reference is equal; otherwise the other object must be a BigPictureStyle with
         * all five fields pairwise equal under Checks.areEqual. The class is final, so the
         * instanceof test matches this exact type only.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof BigPictureStyle) {
                    BigPictureStyle it = (BigPictureStyle) other;
                    if (Checks.areEqual(this.title, it.title) && Checks.areEqual(this.text, it.text) && Checks.areEqual(this.largeIcon, it.largeIcon) && Checks.areEqual(this.expandedText, it.expandedText) && Checks.areEqual(this.image, it.image)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the five fields in declaration order with multiplier 31, using 0 for null, in int
         * arithmetic that may wrap. Example with only title "a" set (hash 97): 97·31 = 3007, then
         * 3007·31 = 93217, then 2889727, then 89581537, and the null image adds 0.
         */
        @Override
        public final int hashCode() {
            CharSequence title = this.title;
            int result = (title != null ? title.hashCode() : 0) * 31;
            CharSequence text = this.text;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            Bitmap largeIcon = this.largeIcon;
            result = (result + (largeIcon != null ? largeIcon.hashCode() : 0)) * 31;
            CharSequence expandedText = this.expandedText;
            result = (result + (expandedText != null ? expandedText.hashCode() : 0)) * 31;
            Bitmap image = this.image;
            return result + (image != null ? image.hashCode() : 0);
        }

        /**
         * Names every field in declaration order, so the output matches the fields that equals
         * compares.
         */
        @Override
        @NotNull
        public final String toString() {
            return StringBuilders.create("BigPicture(title=").append(title).append(", text=").append(text).append(", largeIcon=").append(largeIcon).append(", expandedText=")
                    .append(expandedText).append(", image=").append(image).append(")").toString();
        }
    }

    /**
     * Content for the big-text layout; bigText takes the place that the image has in
     * BigPictureStyle, and the implicit constructor leaves every field null.
     */
    public static final class BigTextStyle extends NotificationStyle implements TextContent, IconContent {

        @Nullable
        public CharSequence title = null;
        @Nullable
        public CharSequence text = null;
        @Nullable
        public Bitmap largeIcon = null;
        @Nullable
        public CharSequence expandedText = null;
        @Nullable
        public CharSequence bigText = null;

        @Override
        @Nullable
        public final CharSequence getTitle() {
            return this.title;
        }

        @Override
        @Nullable
        public final CharSequence getText() {
            return this.text;
        }

        @Override
        @Nullable
        public final Bitmap getLargeIcon() {
            return this.largeIcon;
        }

        /**
         * Uses the same rule as BigPictureStyle but with bigText as the fifth field. A
         * BigPictureStyle with identical shared fields is still unequal because the instanceof
         * test fails.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof BigTextStyle) {
                    BigTextStyle it = (BigTextStyle) other;
                    if (Checks.areEqual(this.title, it.title) && Checks.areEqual(this.text, it.text) && Checks.areEqual(this.largeIcon, it.largeIcon) && Checks.areEqual(this.expandedText, it.expandedText) && Checks.areEqual(this.bigText, it.bigText)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Same folding as BigPictureStyle over title, text, icon, expandedText and bigText.
         * Example with only text "b" (hash 98): title gives 0, then (0+98)·31 = 3038, then 94178,
         * then 2919518, and the null bigText adds 0.
         */
        @Override
        public final int hashCode() {
            CharSequence title = this.title;
            int result = (title != null ? title.hashCode() : 0) * 31;
            CharSequence text = this.text;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            Bitmap largeIcon = this.largeIcon;
            result = (result + (largeIcon != null ? largeIcon.hashCode() : 0)) * 31;
            CharSequence expandedText = this.expandedText;
            result = (result + (expandedText != null ? expandedText.hashCode() : 0)) * 31;
            CharSequence bigText = this.bigText;
            return result + (bigText != null ? bigText.hashCode() : 0);
        }

        @Override
        @NotNull
        public final String toString() {
            return StringBuilders.create("BigText(title=").append(title).append(", text=").append(text).append(", largeIcon=")
                    .append(largeIcon).append(", expandedText=").append(expandedText).append(", bigText=").append(bigText).append(")").toString();
        }
    }

    /**
     * Content for a list of text lines. Because lines has a wildcard element type, no element
     * except null can be added through this reference, so callers assign a whole new list.
     */
    public static final class TextListStyle extends NotificationStyle implements TextContent, IconContent {

        @Nullable
        public CharSequence title = null;
        @Nullable
        public CharSequence text = null;
        @Nullable
        public Bitmap largeIcon = null;
        @NotNull
        public List<? extends CharSequence> lines = new ArrayList<>();

        @Override
        @Nullable
        public final CharSequence getTitle() {
            return this.title;
        }

        @Override
        @Nullable
        public final CharSequence getText() {
            return this.text;
        }

        @Override
        @Nullable
        public final Bitmap getLargeIcon() {
            return this.largeIcon;
        }

        /**
         * Compares title, text, icon and the lines list, with the list treated as one value.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof TextListStyle) {
                    TextListStyle it = (TextListStyle) other;
                    if (Checks.areEqual(this.title, it.title) && Checks.areEqual(this.text, it.text) && Checks.areEqual(this.largeIcon, it.largeIcon) && Checks.areEqual(this.lines, it.lines)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Same folding over four fields, ending with lines.hashCode, which by the List contract
         * depends on element order. A fresh instance hashes to 1: the three null fields give 0,
         * and an empty list's hash is 1.
         */
        @Override
        public final int hashCode() {
            CharSequence title = this.title;
            int result = (title != null ? title.hashCode() : 0) * 31;
            CharSequence text = this.text;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            Bitmap largeIcon = this.largeIcon;
            result = (result + (largeIcon != null ? largeIcon.hashCode() : 0)) * 31;
            List<? extends CharSequence> lines = this.lines;
            return result + (lines != null ? lines.hashCode() : 0);
        }

        /**
         * Hands the lines list and the closing parenthesis to BuilderStrings.appendAndFinish to
         * complete the text.
         */
        @Override
        @NotNull
        public final String toString() {
            return BuilderStrings.appendAndFinish(StringBuilders.create("TextList(title=").append(title).append(", text=").append(text).append(", largeIcon=")
                    .append(largeIcon).append(", lines="), lines, ")");
        }
    }

    /**
     * Content for a conversation. It is not a TextContent: it carries a conversation title, a user
     * display name and messages instead of title and text.
     */
    public static final class MessageStyle extends NotificationStyle implements IconContent {

        @Nullable
        public Bitmap largeIcon = null;
        @Nullable
        public CharSequence conversationTitle = null;
        @NotNull
        public CharSequence userDisplayName = "";
        /**
         * Starts as an empty ArrayList with a concrete element type, so messages can be added in
         * place or the list replaced.
         */
        @NotNull
        public List<NotificationCompat.MessagingStyle.Message> messages = new ArrayList<>();

        @Override
        @Nullable
        public final Bitmap getLargeIcon() {
            return this.largeIcon;
        }

        /**
         * Compares icon, conversation title, user display name and message list, in that order.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof MessageStyle) {
                    MessageStyle it = (MessageStyle) other;
                    if (Checks.areEqual(this.largeIcon, it.largeIcon) && Checks.areEqual(this.conversationTitle, it.conversationTitle) && Checks.areEqual(this.userDisplayName, it.userDisplayName) && Checks.areEqual(this.messages, it.messages)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the same four fields in the same order as equals, with multiplier 31 and 0 for
         * null.
         */
        @Override
        public final int hashCode() {
            Bitmap largeIcon = this.largeIcon;
            int result = (largeIcon != null ? largeIcon.hashCode() : 0) * 31;
            CharSequence conversationTitle = this.conversationTitle;
            result = (result + (conversationTitle != null ? conversationTitle.hashCode() : 0)) * 31;
            CharSequence userDisplayName = this.userDisplayName;
            result = (result + (userDisplayName != null ? userDisplayName.hashCode() : 0)) * 31;
            List<NotificationCompat.MessagingStyle.Message> messages = this.messages;
            return result + (messages != null ? messages.hashCode() : 0);
        }

        @Override
        @NotNull
        public final String toString() {
            return BuilderStrings.appendAndFinish(StringBuilders.create("Message(largeIcon=").append(largeIcon).append(", conversationTitle=").append(conversationTitle)
                    .append(", userDisplayName=").append(userDisplayName).append(", messages="), messages, ")");
        }
    }

    /**
     * The plainest layout: only title, text and large icon, with no expanded content.
     */
    public static final class DefaultStyle extends NotificationStyle implements TextContent, IconContent {

        @Nullable
        public CharSequence title = null;
        @Nullable
        public CharSequence text = null;
        @Nullable
        public Bitmap largeIcon = null;

        /**
         * The int argument is not read; all three fields start null.
         */
        public DefaultStyle(int i) {
        }

        public DefaultStyle() {
            this(0);
        }

        @Override
        @Nullable
        public final CharSequence getTitle() {
            return this.title;
        }

        @Override
        @Nullable
        public final CharSequence getText() {
            return this.text;
        }

        @Override
        @Nullable
        public final Bitmap getLargeIcon() {
            return this.largeIcon;
        }

        /**
         * Equal when the other object is a DefaultStyle whose title, text and icon all match under
         * Checks.areEqual.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof DefaultStyle) {
                    DefaultStyle it = (DefaultStyle) other;
                    if (Checks.areEqual(this.title, it.title) && Checks.areEqual(this.text, it.text) && Checks.areEqual(this.largeIcon, it.largeIcon)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds three fields with multiplier 31. Example with only title "a" (hash 97): 97·31 =
         * 3007, then (3007+0)·31 = 93217, and the null icon adds 0 for a result of 93217.
         */
        @Override
        public final int hashCode() {
            CharSequence title = this.title;
            int result = (title != null ? title.hashCode() : 0) * 31;
            CharSequence text = this.text;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            Bitmap largeIcon = this.largeIcon;
            return result + (largeIcon != null ? largeIcon.hashCode() : 0);
        }

        /**
         * Lists the three fields in the order equals compares them.
         */
        @Override
        @NotNull
        public final String toString() {
            return StringBuilders.create("Default(title=").append(title).append(", text=").append(text).append(", largeIcon=")
                    .append(largeIcon).append(")").toString();
        }
    }

}
