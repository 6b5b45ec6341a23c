/*
 * Turns a pulled plaset JSON response into lookup structures for placements, featured placements,
 * topics and keyword and emoji matching. The main constructor works in one pass. It reads the pull
 * delay, then parses and filters topics, contents, assets, ads and placements from the objs
 * section. It links each placement to its ad and contents and each content to its assets. Finally
 * it joins triggers with trigger sets to build the keyword and emoji indexes and the text matcher,
 * dropping entries that lack required ids rather than failing the parse.
 */
package com.drarino.appkit.infra;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * We ingest the top level plaset JSON object here
 */
public final class Plaset extends KapiSyncable implements EmTopicProvider {

  private final String tag = "Plaset";
  private final Gson gson = new Gson();
  /**
   * Placements that passed validation, keyed by the key the xps section was parsed under; each
   * holds its linked ad and contents.
   */
  private Map<String, Placement> placements;
  /**
   * One MatchedPlacement for each trigger set whose trigger is featured, in trigger set order.
   */
  private List<? extends MatchedPlacement> featuredPlacements;
  /**
   * Matches text keywords through a plain map and emojis through a character trie; each
   * constructor rebuilds it from the keyword maps it sets.
   */
  private EmTextMatcher<RecognizableKeywordPlacements> textMatcher;
  /**
   * Tokens mapped to a one-element set of their grouped placements; the JSON constructor merges
   * text and emoji tokens here.
   */
  private Map<String, ? extends Set<RecognizableKeywordPlacements>> recognizableKeywordPlacements;
  /**
   * Topics that have every required field, sorted by score with the highest first.
   */
  private List<? extends EmPlasetTopic> topics;
  private String plasetId;
  private String globalPlasetId;

  public final String getTAG() {
    return this.tag;
  }

  public final Gson getGson() {
    return this.gson;
  }

  public final Map<String, Placement> getPlacements() {
    return this.placements;
  }

  public final List<MatchedPlacement> getFeaturedPlacements() {
    return (List<MatchedPlacement>) this.featuredPlacements;
  }

  public final EmTextMatcher<RecognizableKeywordPlacements> getTextMatcher() {
    return this.textMatcher;
  }

  public final String getPlasetId() {
    return this.plasetId;
  }

  public final String getGlobalPlasetId() {
    return this.globalPlasetId;
  }

  public final Map<String, Set<RecognizableKeywordPlacements>> getRecognizableKeywordPlacements() {
    return (Map<String, Set<RecognizableKeywordPlacements>>) (Map) this.recognizableKeywordPlacements;
  }

  public final void setPlacements(Map<String, Placement> value) {
    this.placements = value;
  }

  public final void setFeaturedPlacements(List<? extends MatchedPlacement> value) {
    this.featuredPlacements = value;
  }

  public final void setTextMatcher(EmTextMatcher<RecognizableKeywordPlacements> value) {
    this.textMatcher = value;
  }

  @Override
  public String getStreamName() {
    return "plaset";
  }

  /**
   * Either id is null when the response lacked it or had no plaset object.
   */
  public final PlasetEventData getEventData() {
    return new PlasetEventData(this.plasetId, this.globalPlasetId);
  }

  public Plaset() {
    this.placements = MapsKt.emptyMap();
    this.featuredPlacements = CollectionsKt.emptyList();
    this.recognizableKeywordPlacements = MapsKt.emptyMap();
    // Built over the empty map and an empty trie so a matcher exists before any response is
    // parsed.
    this.textMatcher = new EmTextMatcher<>((Map) this.recognizableKeywordPlacements,
        new TokenTrie<>(MapsKt.emptyMap()));
    this.topics = CollectionsKt.emptyList();
  }

  public Plaset(final JsonObject jsonObject, long pullTimestampMs) {
    // Starts from the empty defaults so every early return and missing section still leaves
    // non-null collections.
    this();
    JsonElement plasetJson = HelpersKt.getOrNull(jsonObject, "plaset");
    JsonObject plasetJsonObject = (plasetJson != null) ? plasetJson.getAsJsonObject() : null;

    JsonElement timeToPullJson = HelpersKt.getOrNull(jsonObject, "ttp");
    // ttp is in seconds and falls back to the default delay when absent.
    long timeToPull = (timeToPullJson != null) ? timeToPullJson.getAsLong() : DEFAULT_NEXT_PULL_DELAY_S;
    // Set before the plaset check so even a response without a plaset schedules the next pull;
    // e.g. a pull at 1,000,000 ms with ttp 300 gives 1,300,000 ms.
    this.nextPullTimeMs = pullTimestampMs + 1000 * timeToPull;
    if (plasetJsonObject == null) {
      return;
    }
    JsonElement idJson = HelpersKt.getOrNull(plasetJsonObject, "id");
    this.plasetId = (idJson != null) ? idJson.getAsString() : null;
    JsonElement gpsidJson = HelpersKt.getOrNull(plasetJsonObject, "gpsid");
    this.globalPlasetId = (gpsidJson != null) ? gpsidJson.getAsString() : null;

    JsonElement objsJson = HelpersKt.getOrNull(plasetJsonObject, "objs");
    JsonObject objsJsonObject = (objsJson != null) ? objsJson.getAsJsonObject() : null;

    // Each section under objs is optional; a missing objs or section becomes null here and an
    // empty result later.
    JsonElement searchtosJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "search-tos")
        : null;
    JsonObject searchtosJsonObject = (searchtosJson != null) ? searchtosJson.getAsJsonObject() : null;

    Map<String, JsonObject> searchtosMap = (searchtosJsonObject != null) ? HelpersKt
        .parseJsonArraysToJsonObjects(searchtosJsonObject, "to") : null;

    // Topic objects are bound field by field by Gson; nothing is validated until the filter below.
    Collection<EmPlasetTopic> searchtos = null;
    if (searchtosMap != null) {
      Collection<JsonObject> topicObjectsList = searchtosMap.values();
      searchtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topicObjectsList, 10));
      for (JsonObject topicJsonObject : topicObjectsList) {
        searchtos.add(gson.fromJson(topicJsonObject, EmPlasetTopic.class));
      }
    }

    // Highest score first
    Comparator<EmPlasetTopic> byScoreDescending = (topic1, topic2) -> {
      double score1 = topic1 != null && topic1.score != null ? topic1.score : 0D;
      double score2 = topic2 != null && topic2.score != null ? topic2.score : 0D;
      return Double.compare(score2, score1);
    };

    List<EmPlasetTopic> topicsList = null;
    if (searchtos != null) {
      List<EmPlasetTopic> validTopics = new ArrayList<>();
      for (EmPlasetTopic topic : searchtos) {
        // A topic is dropped if its id, name, cover image or score is missing.
        boolean isValid = topic.topicId != null && topic.name != null && topic.coverImage != null
            && topic.score != null;
        if (isValid) {
          validTopics.add(topic);
        }
      }
      // sortedWith is stable, so equal scores keep their parsed order; e.g. scores 0.2, 0.9, 0.5
      // come out as 0.9, 0.5, 0.2.
      topicsList = CollectionsKt.sortedWith(validTopics, byScoreDescending);
    }

    this.topics = topicsList != null ? topicsList : CollectionsKt.emptyList();

    JsonElement contentsJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "cos") : null;
    JsonObject contentsJsonObject = (contentsJson != null) ? contentsJson.getAsJsonObject() : null;
    Map<String, JsonObject> contentsMap =
        (contentsJsonObject != null) ? HelpersKt.parseJsonArraysToJsonObjects(contentsJsonObject,
            "co") : null;

    Map<String, Content> contentsCollection;
    if (contentsMap == null) {
      contentsCollection = MapsKt.emptyMap();
    } else {
      Map<String, Content> parsedContents = new LinkedHashMap<>(MapsKt.mapCapacity(contentsMap.size()));
      for (Map.Entry<String, JsonObject> entry : contentsMap.entrySet()) {
        parsedContents.put(entry.getKey(), gson.fromJson(entry.getValue(), Content.class));
      }
      contentsCollection = new LinkedHashMap<>();
      for (Map.Entry<String, Content> entry : parsedContents.entrySet()) {
        Content content = entry.getValue();
        // Content needs an id, a type and at least one asset id, since assets are attached to it
        // by those ids.
        boolean isValidContent =
            content.getContentId() != null && content.getContentType() != null
                && content.getAssetIds() != null && !content.getAssetIds().isEmpty();
        if (isValidContent) {
          contentsCollection.put(entry.getKey(), content);
        }
      }
    }

    // Collects asset ids from valid contents only; the set keeps a single copy of an id shared by
    // several contents.
    Collection<String> allAssetIds = new ArrayList<>();
    for (Content content : contentsCollection.values()) {
      CollectionsKt.addAll(allAssetIds, content.getAssetIds());
    }
    Set<String> uniqueAssetIds = CollectionsKt.toSet(allAssetIds);

    JsonElement rasJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "ras") : null;
    JsonObject rasJsonObject = (rasJson != null) ? rasJson.getAsJsonObject() : null;
    Map<String, JsonObject> rasMap =
        (rasJsonObject != null) ? HelpersKt.parseJsonArraysToJsonObjects(rasJsonObject, "ra")
            : null;

    Map<String, Asset> assetsCollection;
    if (rasMap == null) {
      assetsCollection = MapsKt.emptyMap();
    } else {
      Map<String, JsonObject> referencedAssets = new LinkedHashMap<>();
      for (Map.Entry<String, JsonObject> entry : rasMap.entrySet()) {
        // Assets that no kept content references are skipped before Gson parses them.
        if (uniqueAssetIds.contains(entry.getKey())) {
          referencedAssets.put(entry.getKey(), entry.getValue());
        }
      }
      Map<String, Asset> parsedAssets = new LinkedHashMap<>(MapsKt.mapCapacity(referencedAssets.size()));
      for (Map.Entry<String, JsonObject> entry : referencedAssets.entrySet()) {
        parsedAssets.put(entry.getKey(), gson.fromJson(entry.getValue(), Asset.class));
      }
      assetsCollection = new LinkedHashMap<>();
      for (Map.Entry<String, Asset> entry : parsedAssets.entrySet()) {
        Asset asset = entry.getValue();
        boolean isValidAsset;
        // An asset is kept only with its own id, content id, file extension and size all present.
        if (asset.getAssetId() != null && asset.getContentId() != null) {
          // width and height are read but not checked
          asset.getWidth();
          asset.getHeight();
          isValidAsset = asset.getFileExtension() != null && asset.getSize() != null;
        } else {
          isValidAsset = false;
        }
        if (isValidAsset) {
          assetsCollection.put(entry.getKey(), asset);
        }
      }
    }

    for (Content content : contentsCollection.values()) {
      List<String> assetIds = content.getAssetIds();
      List<Asset> contentAssets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetIds, 10));
      for (String assetId : assetIds) {
        // An asset id with no kept asset adds null, so the list has one slot per asset id, in the
        // content's order.
        contentAssets.add(assetsCollection.get(assetId));
      }
      content.setAssets(contentAssets);
    }

    JsonElement adsJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "ads") : null;
    JsonObject adsJsonObject = (adsJson != null) ? adsJson.getAsJsonObject() : null;

    Map<String, JsonObject> adsMap =
        (adsJsonObject != null) ? HelpersKt.parseJsonArraysToJsonObjects(adsJsonObject, "ad") : null;
    Map<String, Advertisement> adsCollection;
    if (adsMap == null) {
      adsCollection = MapsKt.emptyMap();
    } else {
      Map<String, Advertisement> parsedAds = new LinkedHashMap<>(MapsKt.mapCapacity(adsMap.size()));
      for (Map.Entry<String, JsonObject> entry : adsMap.entrySet()) {
        parsedAds.put(entry.getKey(), gson.fromJson(entry.getValue(), Advertisement.class));
      }
      adsCollection = new LinkedHashMap<>();
      for (Map.Entry<String, Advertisement> entry : parsedAds.entrySet()) {
        Advertisement ad = entry.getValue();
        // An ad is kept only when all four ids are present.
        if (ad.getAdId() != null && ad.getCampaignId() != null
            && ad.getClientId() != null && ad.getAdvertiserId() != null) {
          adsCollection.put(entry.getKey(), ad);
        }
      }
    }

    JsonElement xpsJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "xps") : null;
    JsonObject xpsJsonObject = (xpsJson != null) ? xpsJson.getAsJsonObject() : null;

    Map<String, JsonObject> xpsMap =
        (xpsJsonObject != null) ? HelpersKt.parseJsonArraysToJsonObjects(xpsJsonObject, "xp")
            : null;
    if (xpsMap == null) {
      this.placements = MapsKt.emptyMap();
    } else {
      Map<String, Placement> parsedPlacements = new LinkedHashMap<>(MapsKt.mapCapacity(xpsMap.size()));
      for (Map.Entry<String, JsonObject> entry : xpsMap.entrySet()) {
        parsedPlacements.put(entry.getKey(), gson.fromJson(entry.getValue(), Placement.class));
      }
      Map<String, Placement> validPlacements = new LinkedHashMap<>();
      for (Map.Entry<String, Placement> entry : parsedPlacements.entrySet()) {
        Placement placement = entry.getValue();
        // A placement needs its id, its data class and a non-empty content id list.
        boolean valid = placement.getPlacementId() != null && placement.getDataClass() != null
            && placement.getContentIds() != null && !placement.getContentIds().isEmpty();
        if (valid) {
          validPlacements.put(entry.getKey(), placement);
        }
      }
      // Assigned before linking so the loops below and the trigger set pass see only valid
      // placements.
      this.placements = validPlacements;
    }

    for (Placement placement : this.placements.values()) {
      String adId = placement.getAdId();
      if (adId != null) {
        // An ad id that was absent or filtered out sets a null advertisement.
        placement.setAdvertisement(adsCollection.get(adId));
      }
    }

    for (Placement placement : this.placements.values()) {
      List<String> contentIds = placement.getContentIds();
      List<Content> placementContents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentIds, 10));
      for (String contentId : contentIds) {
        // As with assets on contents, a missing content id yields a null slot, keeping positions
        // aligned with getContentIds.
        placementContents.add(contentsCollection.get(contentId));
      }
      placement.setContents(placementContents);
    }

    JsonElement trsJson = (objsJsonObject != null) ? HelpersKt.getOrNull(objsJsonObject, "trs") : null;
    // A missing trigger section becomes an empty object, so the parse below yields no triggers
    // rather than null.
    JsonObject trsJsonObject = (trsJson != null) ? trsJson.getAsJsonObject() : new JsonObject();

    final Set<Map.Entry<String, JsonObject>> trs =
        HelpersKt.parseJsonArraysToJsonObjects(trsJsonObject, "tr").entrySet();

    List<Pair<String, ParsedTrigger>> parsedTriggerList =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trs, 10));
    for (Map.Entry<String, JsonObject> entry : trs) {
      parsedTriggerList.add(TuplesKt.to(entry.getKey(), new ParsedTrigger(entry.getValue())));
    }

    // Trigger sets refer to triggers through these keys.
    final Map<String, ParsedTrigger> parsedTriggers = MapsKt.toMap(parsedTriggerList);

    JsonElement trigSetsJson = HelpersKt.getOrNull(plasetJsonObject, "trigset");
    // trigset sits on the plaset object itself, not under objs; each key maps to an array of
    // arrays, one inner array per trigger set.
    JsonObject trigSetsJsonObject = (trigSetsJson != null) ? trigSetsJson.getAsJsonObject() : new JsonObject();

    Set<Map.Entry<String, JsonElement>> entrySet = trigSetsJsonObject.entrySet();

    List<TrigSet> allTrigSets = new ArrayList<>();
    for (Map.Entry<String, JsonElement> entry : entrySet) {
      JsonElement trigSetJson = entry.getValue();
      JsonArray trigSetJsonArray = (trigSetJson != null) ? trigSetJson.getAsJsonArray() : new JsonArray();

      List<TrigSet> entryTrigSets =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trigSetJsonArray, 10));
      for (JsonElement item : trigSetJsonArray) {
        JsonArray itemJsonArray = (item != null) ? item.getAsJsonArray() : new JsonArray();
        // The outer key is passed along with each inner array.
        entryTrigSets.add(TrigSet.Companion.fromJson(entry.getKey(), itemJsonArray));
      }
      // fromJson gives null for a short entry, which is skipped rather than failing the plaset.
      entryTrigSets.removeAll(java.util.Collections.singleton(null));
      CollectionsKt.addAll(allTrigSets, entryTrigSets);
    }
    // distinct keeps the first of trigger sets that are equal by equals, so a repeated set adds no
    // duplicate placements.
    List<TrigSet> trigSets = CollectionsKt.distinct(allTrigSets);

    HashMap<String, KeywordPlacement> keywordPlacementsById = new HashMap<>();
    HashMap<String, ArrayList<KeywordPlacement>> keywordPlacementsMap = new HashMap<>();
    HashMap<String, ArrayList<KeywordPlacement>> emojiPlacementsMap = new HashMap<>();
    ArrayList<MatchedPlacement> matchedPlacementList = new ArrayList<>();

    for (TrigSet trigSet : trigSets) {
      ParsedTrigger parsedTrigger = parsedTriggers.get(trigSet.getTriggerId());
      // A trigger set whose trigger or placement is unknown or was filtered out is skipped.
      if (parsedTrigger == null) {
        continue;
      }
      Placement placement = this.placements.get(trigSet.getPlacementId());
      if (placement == null) {
        continue;
      }
      // A featured trigger adds a featured match and still indexes its keywords and emojis below.
      if (parsedTrigger.isFeatured) {
        matchedPlacementList.add(new MatchedPlacement(placement.getPlacementId(), placement, "featured",
            trigSet.getScore(), parsedTrigger.triggerID, EmGuid.generateGuid(), null));
      }

      int keywordsCount = parsedTrigger.keywords.size();
      int emojisCount = parsedTrigger.emojis.size();
      for (int index = 0; index < keywordsCount + emojisCount; index++) {
        // Keywords come first, then emojis
        boolean isEmoji = index >= keywordsCount;
        String token = isEmoji ? parsedTrigger.emojis.get(index - keywordsCount)
            : parsedTrigger.keywords.get(index);
        // Each token occurrence gets a fresh id, even the same token under another trigger set.
        String keywordPlacementId = EmGuid.generateGuid();
        String tokenType = isEmoji ? "emoji" : "text";
        KeywordPlacement keywordPlacement = new KeywordPlacement(token, tokenType,
            placement.getPlacementId(), placement, trigSet.getScore(), parsedTrigger.triggerID,
            keywordPlacementId, trigSet.getTransactionId());
        keywordPlacementsById.put(keywordPlacementId, keywordPlacement);

        Map<String, ArrayList<KeywordPlacement>> tokenPlacementsMap =
            isEmoji ? emojiPlacementsMap : keywordPlacementsMap;
        // Placements for the same token from different trigger sets collect in one shared list.
        ArrayList<KeywordPlacement> tokenPlacements = tokenPlacementsMap.get(token);
        if (tokenPlacements == null) {
          tokenPlacements = new ArrayList<>();
          tokenPlacementsMap.put(token, tokenPlacements);
        }
        tokenPlacements.add(keywordPlacement);
      }
    }
    this.featuredPlacements = matchedPlacementList;

    Map<String, Set<RecognizableKeywordPlacements>> recognizableKeywords =
        new LinkedHashMap<>(MapsKt.mapCapacity(keywordPlacementsMap.size()));
    for (Map.Entry<String, ArrayList<KeywordPlacement>> entry : keywordPlacementsMap.entrySet()) {
      // Each token becomes one RecognizableKeywordPlacements with a fresh id, wrapped in a
      // one-element set.
      recognizableKeywords.put(entry.getKey(), SetsKt.setOf(
          new RecognizableKeywordPlacements(entry.getKey(), entry.getValue(), EmGuid.generateGuid())));
    }

    Map<String, Set<RecognizableKeywordPlacements>> recognizableEmojis =
        new LinkedHashMap<>(MapsKt.mapCapacity(emojiPlacementsMap.size()));
    for (Map.Entry<String, ArrayList<KeywordPlacement>> entry : emojiPlacementsMap.entrySet()) {
      recognizableEmojis.put(entry.getKey(), SetsKt.setOf(
          new RecognizableKeywordPlacements(entry.getKey(), entry.getValue(), EmGuid.generateGuid())));
    }

    // If a token appears both as text and as emoji, plus keeps the emoji entry.
    this.recognizableKeywordPlacements = MapsKt.plus(recognizableKeywords, recognizableEmojis);

    Map<String, Set<RecognizableKeywordPlacements>> emojiCopy = MapsKt.toMap(recognizableEmojis);
    Map emojiTrieMap = new LinkedHashMap(MapsKt.mapCapacity(emojiCopy.size()));
    for (Map.Entry<String, Set<RecognizableKeywordPlacements>> entry : emojiCopy.entrySet()) {
      // The trie is keyed by each emoji's characters, while text keywords go to the matcher as a
      // plain map.
      emojiTrieMap.put(TokenTrie.toCharList(entry.getKey()), entry.getValue());
    }
    TokenTrie<Character, Set<RecognizableKeywordPlacements>> emojiTrie = new TokenTrie<>(emojiTrieMap);
    this.textMatcher = new EmTextMatcher<>(recognizableKeywords, emojiTrie);
  }

  /**
   * Uses the current time as pull timestamp when bit 2 of the mask is set.
   */
  public Plaset(JsonObject jsonObject, long pullTimestampMs, int defaultsMask, DefaultConstructorMarker marker) {
    this(jsonObject, (defaultsMask & 2) != 0 ? System.currentTimeMillis() : pullTimestampMs);
  }

  /**
   * Rebuilds a plaset from already grouped data. Placements stay empty, and the keyword field
   * holds only the text map while emojis go only into the trie.
   */
  public Plaset(String plasetId, String globalPlasetId, Long nextPullTimeMs,
      Map<String, ? extends Set<RecognizableKeywordPlacements>> recognizableKeywordPlacements,
      Map<String, ? extends Set<RecognizableKeywordPlacements>> recognizableEmojiPlacements,
      List<? extends MatchedPlacement> featuredPlacements, List<? extends EmPlasetTopic> topics) {
    this();
    this.plasetId = plasetId;
    this.globalPlasetId = globalPlasetId;
    this.recognizableKeywordPlacements = recognizableKeywordPlacements;
    this.nextPullTimeMs = nextPullTimeMs;
    this.featuredPlacements = featuredPlacements;
    Map emojiTrieMap = new LinkedHashMap(MapsKt.mapCapacity(recognizableEmojiPlacements.size()));
    for (Map.Entry<String, ? extends Set<RecognizableKeywordPlacements>> entry
        : recognizableEmojiPlacements.entrySet()) {
      emojiTrieMap.put(TokenTrie.toCharList(entry.getKey()), entry.getValue());
    }
    TokenTrie<Character, Set<RecognizableKeywordPlacements>> emojiTrie = new TokenTrie<>(emojiTrieMap);
    this.textMatcher = new EmTextMatcher<>((Map) recognizableKeywordPlacements, emojiTrie);
    this.topics = topics;
  }

  /**
   * Fills in defaults for the arguments whose bits are set in the mask.
   */
  public Plaset(String plasetId, String globalPlasetId, Long nextPullTimeMs, Map recognizableKeywordPlacements,
      Map recognizableEmojiPlacements, List featuredPlacements, List topics, int defaultsMask,
      DefaultConstructorMarker marker) {
    this((defaultsMask & 1) != 0 ? null : plasetId,
        (defaultsMask & 2) != 0 ? null : globalPlasetId,
        (defaultsMask & 4) != 0 ? null : nextPullTimeMs,
        (defaultsMask & 8) != 0 ? MapsKt.emptyMap() : recognizableKeywordPlacements,
        (defaultsMask & 0x10) != 0 ? MapsKt.emptyMap() : recognizableEmojiPlacements,
        featuredPlacements, topics);
  }

  @Override
  public List<EmPlasetTopic> getTopics() {
    // Topics as sorted by the JSON constructor, or as passed to the rebuild constructor.
    return (List<EmPlasetTopic>) this.topics;
  }

}
