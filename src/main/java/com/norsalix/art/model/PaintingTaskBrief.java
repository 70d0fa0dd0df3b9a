/*
 * Models one picture of a task list: Gson fills the server fields through the no-argument
 * constructor, and the lists then set the local fields (execute status, percentage, collect,
 * selection and badge flags) through the setters. Most readers return a field as it stands; a few
 * derive a value, such as getPreview choosing among thumbnail, coloured sample and preview, the
 * date parts split from date, and isBlind or isCertainTask testing raw values. Identity comes in
 * two strengths: isSame compares only the id, while equals and hashCode also compare local state,
 * so two copies of one picture with different progress are not equal.
 */
package com.norsalix.art.model;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.theme.joker.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One picture of a task list, as the server sends it (parsed by Gson from the field names below),
 * plus the local state the lists keep beside it: execute status, progress and collect flag.
 */
public class PaintingTaskBrief implements Serializable {
    private String id;
    private String title;
    private String description;
    private String preview;
    private String thumbnail;
    private String coloredPreview;
    private String previewFinish;
    private String gifPreview;
    private String videoPreview;
    private String svg;
    private String music;
    private String date;
    private long dailyTime;
    private long lastUpdateTime;
    private int subScript;
    private int dailyTag;
    private int diamondPrice;
    private int taskType;
    private int blind;
    private int block;
    private int sectionCount;
    private String animEffect;
    private boolean anim;
    private boolean ugc;
    private boolean rare;
    private boolean wallPaper;
    private boolean showGray;
    private boolean isNew;
    private boolean enable = true;
    @Nullable
    private List<String> tags;
    private String themeKey;
    private String themeName;
    private String themeBrief;
    private String themePreview;
    private String moduleKey;
    private String transferUrl;
    private String transferImg;
    private String badgeUrl;
    private String socialUrl;
    @Nullable
    private Designer designer;
    private boolean jigsaw;
    private boolean jigsawIsLandscape;
    private boolean jigsawIsRotate;
    private int jigsawPieces;
    private boolean dailyBadgeTask;
    private String referenceBadgeKey;
    private String dailyBadgeLightUrl;
    /** The daily page's motto for this day, when the server sends one. */
    @Nullable
    private String todayTipsText;

    // Local state, filled on the device and never sent by the server.
    private ExecuteStatus executeStatus = ExecuteStatus.None;
    private int percentage;
    private int collect;
    private String realFrom;
    private boolean unlockDailyBadge;
    private boolean lightBadge;
    private boolean flipped;
    private boolean showBorder;
    private boolean selected;

    /** The designer credited on a picture. */
    public static class Designer implements Serializable {
        /**
         * Designer is Serializable like the brief that holds it, because Java serialization of a
         * brief fails on a field value whose class is not Serializable.
         */
        public String name;
        public String avatar;
        public String info;

        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getInfo() { return info; }
    }

    /**
     * Gson builds through this constructor, so initializers such as enable = true and
     * executeStatus = None run first and survive when the server omits those fields.
     */
    public PaintingTaskBrief() {
    }

    /**
     * Only the id is set, which is enough for isSame and id lookups; every other reader answers
     * null, 0 or false, apart from enable (true) and executeStatus (None).
     */
    public PaintingTaskBrief(String id) {
        this.id = id;
    }

    /** A list placeholder: an id, a "yyyy-MM-dd" date and no picture yet (an empty preview). */
    public PaintingTaskBrief(String id, String date) {
        this.id = id;
        this.date = date;
        // The preview is empty rather than null; getPreview(small, colored) still answers this
        // empty string, because thumbnail and coloredPreview stay null.
        this.preview = "";
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    /**
     * Reads the same field as getDescription.
     */
    public String getBrief() { return description; }
    public String getPreview() { return preview; }

    /**
     * small prefers the thumbnail, colored prefers the coloured sample over the outline; each falls
     * back to the plain preview when the server sent no such image.
     */
    public String getPreview(boolean small, boolean colored) {
        // small wins over colored: with both true, an empty thumbnail and a coloured sample "c",
        // this test fails and the next returns "c"; only a non-empty thumbnail skips the colour
        // check.
        if (small && thumbnail != null && !thumbnail.isEmpty()) {
            return thumbnail;
        }
        if (colored && coloredPreview != null && !coloredPreview.isEmpty()) {
            return coloredPreview;
        }
        // preview itself is not checked, so this can be null or empty.
        return preview;
    }

    @Nullable public String getPreviewFinish() { return previewFinish; }
    @Nullable public String getGifPreview() { return gifPreview; }
    @Nullable public String getVideoPreview() { return videoPreview; }
    /**
     * True only for a non-null, non-empty URL; getVideoPreview can still return an empty string
     * when this is false.
     */
    public boolean hasVideoPreview() { return videoPreview != null && !videoPreview.isEmpty(); }
    @Nullable public String getSvg() { return svg; }
    @Nullable public String getMusic() { return music; }
    public String getDate() { return date; }
    public long getDailyTime() { return dailyTime; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public int getSubScript() { return subScript; }
    public int getDailyTag() { return dailyTag; }
    public int getDiamondPrice() { return diamondPrice; }
    public int getTaskType() { return taskType; }
    public int getBlind() { return blind; }
    /**
     * Only 1 counts as blind; 0, 2 or any other value gives false, while getBlind returns the raw
     * number.
     */
    public boolean isBlind() { return blind == 1; }
    public int getBlock() { return block; }
    public int getSectionCount() { return sectionCount; }
    public String getAnimEffect() { return animEffect; }
    public boolean isAnimTask() { return anim; }
    public boolean isUgc() { return ugc; }
    public boolean isRare() { return rare; }
    public boolean isWallPaper() { return wallPaper; }
    public boolean getShowGray() { return showGray; }
    public boolean isNew() { return isNew; }
    public boolean isEnable() { return enable; }
    public String getThemeKey() { return themeKey; }
    public String getThemeName() { return themeName; }
    public String getThemeBrief() { return themeBrief; }
    public String getThemePreview() { return themePreview; }
    public String getModuleKey() { return moduleKey; }
    @Nullable public String getTransferUrl() { return transferUrl; }
    @Nullable public String getTransferImg() { return transferImg; }
    @Nullable public String getBadgeUrl() { return badgeUrl; }
    @Nullable public String getSocialUrl() { return socialUrl; }
    @Nullable public Designer getDesigner() { return designer; }
    public boolean isJigsaw() { return jigsaw; }
    public boolean getJigsawIsLandscape() { return jigsawIsLandscape; }
    public boolean getJigsawIsRotate() { return jigsawIsRotate; }

    /** The done-label drawable for the piece count of a jigsaw picture. */
    public int getJigsawPiecesResId() {
        // Strictly above 100 picks img_jigsaw_done_rotate: 120 pieces gives that drawable, while
        // exactly 100, or 0 when the server sent no count, gives img_jigsaw_progress_rotate.
        return jigsawPieces > 100 ? R.drawable.img_jigsaw_done_rotate : R.drawable.img_jigsaw_progress_rotate;
    }

    public boolean isDailyBadgeTask() { return dailyBadgeTask; }
    public String getReferenceBadgeKey() { return referenceBadgeKey; }
    public String getDailyBadgeLightUrl() { return dailyBadgeLightUrl; }
    @Nullable public String getTodayTipsText() { return todayTipsText; }

    /** Whether the server tagged the picture with this event or theme name, e.g. "Halloween". */
    public boolean isCertainTask(String tag) {
        // A null tag list answers false; List.contains makes the match exact and case-sensitive.
        return tags != null && tags.contains(tag);
    }

    /** The parts of date ("yyyy-MM-dd"); empty when the date is missing or short. */
    public String getDateYear() { return datePart(0); }
    public String getDateMonth() { return datePart(1); }
    public String getDateDay() { return datePart(2); }

    /**
     * split drops trailing empty strings, so "abc" yields the year "abc" with an empty month and
     * day, and an empty date yields one empty part; an index past the parts answers an empty
     * string instead of throwing.
     */
    private String datePart(int index) {
        if (date == null) {
            return "";
        }
        String[] parts = date.split("-");
        return index < parts.length ? parts[index] : "";
    }

    public ExecuteStatus getExecuteStatus() { return executeStatus; }
    public void setExecuteStatus(ExecuteStatus executeStatus) { this.executeStatus = executeStatus; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
    /** 1 when the user collected the picture, 0 otherwise. */
    public int isCollect() { return collect; }
    public void setCollect(int collect) { this.collect = collect; }
    public String getRealFrom() { return realFrom; }
    public void setRealFrom(String realFrom) { this.realFrom = realFrom; }
    public boolean isUnlockDailyBadge() { return unlockDailyBadge; }
    public void setUnlockDailyBadge(boolean unlockDailyBadge) { this.unlockDailyBadge = unlockDailyBadge; }
    public boolean getLightBadge() { return lightBadge; }
    public void setLightBadge(boolean lightBadge) { this.lightBadge = lightBadge; }
    public boolean getFlipped() { return flipped; }
    public void setFlipped(boolean flipped) { this.flipped = flipped; }
    public boolean getShowBorder() { return showBorder; }
    public void setShowBorder(boolean showBorder) { this.showBorder = showBorder; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** Same picture, whatever its local state. */
    public boolean isSame(PaintingTaskBrief other) {
        // A null other is never the same; two briefs with null ids are the same, since
        // Objects.equals treats two nulls as equal.
        return other != null && Objects.equals(id, other.id);
    }

    /** Equal when the picture and everything a list row shows of it are the same. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaintingTaskBrief)) {
            return false;
        }
        PaintingTaskBrief other = (PaintingTaskBrief) o;
        // Price, update time and preview are compared too, so a brief that only got a new preview
        // URL or price is unequal to its older copy.
        return Objects.equals(id, other.id) && executeStatus == other.executeStatus
                && percentage == other.percentage && collect == other.collect
                && diamondPrice == other.diamondPrice && lastUpdateTime == other.lastUpdateTime
                && Objects.equals(preview, other.preview);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, so equal briefs hash alike;
        // setExecuteStatus, setPercentage and setCollect change the hash, so a brief must not
        // change them while it is a key in a hash set or map.
        return Objects.hash(id, executeStatus, percentage, collect);
    }

    @Override
    public String toString() {
        return "PaintingTaskBrief{id=" + id + ", status=" + executeStatus + ", percentage=" + percentage + "}";
    }
}
