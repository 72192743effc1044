/*
 * Sets the supporting, related and disabled flags of live odds for one event.
 * disableSupportingOdds is the entry point. It reads the current market selections and selected
 * odd ids for the ticket kind from OddsSelectionHolder, and keeps only the selections whose event
 * id matches a popular market of the event. It then sets every odd's disabled flag from the
 * holder, clears every supporting flag, and calls assignSupportingOdds and, for TicketKind.MAIN
 * only, markRelatedOdds. assignSupportingOdds asks isSupportingPair about each odd against the
 * selected odd found in each kept market; isSupportingPair compares bit masks from the support
 * groups and the extended support groups. markRelatedOdds works on tip ids, market ids and the
 * related-contingency flag.
 */
package app.core;

import cz.pelvalin.fortuna.model.OddsSelectionHolder;

import fortuna.core.generated.domain.model.LiveEventTreeItemRest;
import fortuna.core.generated.domain.model.LiveMarketRest;
import fortuna.core.generated.domain.model.LiveOddsRest;
import fortuna.core.generated.domain.model.MarketSupportData;
import fortuna.core.odds.data.BaseOdd;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.ticket.data.TicketKind;
import fortuna.feature.home.model.HomeSupportingOddsHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Holds no state. Each method works only on its arguments and, in disableSupportingOdds, on
 * OddsSelectionHolder.
 */
public final class SupportingOddsHelperImpl implements HomeSupportingOddsHelper {
   /**
    * Returns false at once when both odds have the same market id; a null selectedOdd counts as a
    * null market id. Otherwise it looks up a support-group bit mask for each odd's market and
    * returns true when the two masks share no bit. When they do share a bit, the extended support
    * groups decide, and the result is true only when those masks share a bit. Example: masks 6 and
    * 3 share bit 2, so extended masks 4 and 1 give false, while 5 and 4 give true.
    */
   public final boolean isSupportingPair(LiveEventTreeItemRest event, BaseOdd selectedOdd, LiveOdd odd) {
      boolean supporting;
      if (!Intrinsics.areEqual(selectedOdd != null ? selectedOdd.getMarketId() : null, odd.getMarketId())) {
         supporting = true;
      } else {
         supporting = false;
      }

      if (supporting) {
         // Finds the first popular market that holds an odd with the selected odd's market id. The
         // same first-match scan is repeated for the other odd, and again for both odds in the
         // extended check.
         List popularMarkets = event.getPopularMarkets();
         LiveMarketRest selectedMarket;
         if (popularMarkets != null) {
            Iterator marketIterator = ((Iterable) popularMarkets).iterator();

            while (true) {
               if (marketIterator.hasNext()) {
                  selectedMarket = (LiveMarketRest) marketIterator.next();
                  List marketOdds = selectedMarket.getOdds();
                  boolean containsOdd;
                  if (marketOdds != null) {
                     Iterator oddIterator = ((Iterable) marketOdds).iterator();
                     Object matchingOdd;

                     while (true) {
                        if (oddIterator.hasNext()) {
                           matchingOdd = oddIterator.next();
                           if (!Intrinsics.areEqual(((LiveOddsRest) matchingOdd).getMarketId(), selectedOdd != null ? selectedOdd.getMarketId() : null)) {
                              continue;
                           }

                           break;
                        }

                        matchingOdd = null;
                        break;
                     }

                     if (matchingOdd != null) {
                        containsOdd = true;
                     } else {
                        containsOdd = false;
                     }
                  } else {
                     containsOdd = false;
                  }

                  if (containsOdd) {
                     break;
                  }
               } else {
                  selectedMarket = null;
                  break;
               }
            }
         } else {
            selectedMarket = null;
         }

         int selectedGroup;
         if (selectedMarket != null) {
            MarketSupportData supportGroup = selectedMarket.getSupportGroup();
            Map markets;
            if (supportGroup != null) {
               markets = supportGroup.getMarkets();
            } else {
               markets = null;
            }

            Integer group;
            if (markets != null) {
               // Group maps are keyed by the market id as a string. A market not found, a missing
               // group, a missing map or a missing key all give mask 0, and a 0 mask shares no bit
               // with anything.
               group = (Integer) markets.get(String.valueOf(selectedOdd != null ? selectedOdd.getMarketId() : null));
            } else {
               group = null;
            }

            if (group != null) {
               selectedGroup = group;
            } else {
               selectedGroup = 0;
            }
         } else {
            selectedGroup = 0;
         }

         // Same scan for the other odd's market id. The market it finds may differ from the one
         // found for the selected odd.
         popularMarkets = event.getPopularMarkets();
         LiveMarketRest oddMarket;
         if (popularMarkets != null) {
            Iterator marketIterator = ((Iterable) popularMarkets).iterator();

            while (true) {
               if (marketIterator.hasNext()) {
                  oddMarket = (LiveMarketRest) marketIterator.next();
                  List marketOdds = oddMarket.getOdds();
                  boolean containsOdd;
                  if (marketOdds != null) {
                     Iterator oddIterator = ((Iterable) marketOdds).iterator();
                     Object matchingOdd;

                     while (true) {
                        if (oddIterator.hasNext()) {
                           matchingOdd = oddIterator.next();
                           if (!Intrinsics.areEqual(((LiveOddsRest) matchingOdd).getMarketId(), odd.getMarketId())) {
                              continue;
                           }

                           break;
                        }

                        matchingOdd = null;
                        break;
                     }

                     if (matchingOdd != null) {
                        containsOdd = true;
                     } else {
                        containsOdd = false;
                     }
                  } else {
                     containsOdd = false;
                  }

                  if (containsOdd) {
                     break;
                  }
               } else {
                  oddMarket = null;
                  break;
               }
            }
         } else {
            oddMarket = null;
         }

         int oddGroup;
         if (oddMarket != null) {
            MarketSupportData supportGroup = oddMarket.getSupportGroup();
            Map markets;
            if (supportGroup != null) {
               markets = supportGroup.getMarkets();
            } else {
               markets = null;
            }

            Integer group;
            if (markets != null) {
               group = (Integer) markets.get(String.valueOf(odd.getMarketId()));
            } else {
               group = null;
            }

            if (group != null) {
               oddGroup = group;
            } else {
               oddGroup = 0;
            }
         } else {
            oddGroup = 0;
         }

         // No shared bit settles the result as true and skips the extended check. Any shared bit
         // sends the pair on to the extended groups.
         if ((selectedGroup & oddGroup) == 0) {
            supporting = true;
         } else {
            supporting = false;
         }

         // Markets sharing a support group are decided by the extended support groups
         if (!supporting) {
            popularMarkets = event.getPopularMarkets();
            LiveMarketRest selectedExMarket;
            if (popularMarkets != null) {
               Iterator marketIterator = ((Iterable) popularMarkets).iterator();

               while (true) {
                  if (marketIterator.hasNext()) {
                     selectedExMarket = (LiveMarketRest) marketIterator.next();
                     List marketOdds = selectedExMarket.getOdds();
                     boolean containsOdd;
                     if (marketOdds != null) {
                        Iterator oddIterator = ((Iterable) marketOdds).iterator();
                        Object matchingOdd;

                        while (true) {
                           if (oddIterator.hasNext()) {
                              matchingOdd = oddIterator.next();
                              if (!Intrinsics.areEqual(((LiveOddsRest) matchingOdd).getMarketId(), selectedOdd != null ? selectedOdd.getMarketId() : null)) {
                                 continue;
                              }

                              break;
                           }

                           matchingOdd = null;
                           break;
                        }

                        if (matchingOdd != null) {
                           containsOdd = true;
                        } else {
                           containsOdd = false;
                        }
                     } else {
                        containsOdd = false;
                     }

                     if (containsOdd) {
                        break;
                     }
                  } else {
                     selectedExMarket = null;
                     break;
                  }
               }
            } else {
               selectedExMarket = null;
            }

            int selectedExGroup;
            if (selectedExMarket != null) {
               // Reads getSupportGroupEx rather than getSupportGroup. Otherwise the lookup matches
               // the one above, and it also gives 0 when anything is missing.
               MarketSupportData supportGroupEx = selectedExMarket.getSupportGroupEx();
               Map markets;
               if (supportGroupEx != null) {
                  markets = supportGroupEx.getMarkets();
               } else {
                  markets = null;
               }

               Integer group;
               if (markets != null) {
                  group = (Integer) markets.get(String.valueOf(selectedOdd != null ? selectedOdd.getMarketId() : null));
               } else {
                  group = null;
               }

               if (group != null) {
                  selectedExGroup = group;
               } else {
                  selectedExGroup = 0;
               }
            } else {
               selectedExGroup = 0;
            }

            popularMarkets = event.getPopularMarkets();
            LiveMarketRest oddExMarket;
            if (popularMarkets != null) {
               Iterator marketIterator = ((Iterable) popularMarkets).iterator();

               while (true) {
                  if (marketIterator.hasNext()) {
                     oddExMarket = (LiveMarketRest) marketIterator.next();
                     List marketOdds = oddExMarket.getOdds();
                     boolean containsOdd;
                     if (marketOdds != null) {
                        Iterator oddIterator = ((Iterable) marketOdds).iterator();
                        Object matchingOdd;

                        while (true) {
                           if (oddIterator.hasNext()) {
                              matchingOdd = oddIterator.next();
                              if (!Intrinsics.areEqual(((LiveOddsRest) matchingOdd).getMarketId(), odd.getMarketId())) {
                                 continue;
                              }

                              break;
                           }

                           matchingOdd = null;
                           break;
                        }

                        if (matchingOdd != null) {
                           containsOdd = true;
                        } else {
                           containsOdd = false;
                        }
                     } else {
                        containsOdd = false;
                     }

                     if (containsOdd) {
                        break;
                     }
                  } else {
                     oddExMarket = null;
                     break;
                  }
               }
            } else {
               oddExMarket = null;
            }

            int oddExGroup;
            if (oddExMarket != null) {
               MarketSupportData supportGroupEx = oddExMarket.getSupportGroupEx();
               Map markets;
               if (supportGroupEx != null) {
                  markets = supportGroupEx.getMarkets();
               } else {
                  markets = null;
               }

               Integer group;
               if (markets != null) {
                  group = (Integer) markets.get(String.valueOf(odd.getMarketId()));
               } else {
                  group = null;
               }

               if (group != null) {
                  oddExGroup = group;
               } else {
                  oddExGroup = 0;
               }
            } else {
               oddExGroup = 0;
            }

            // The test is inverted here: a shared extended bit makes the pair supporting, so a 0
            // mask on either side gives false.
            if ((oddExGroup & selectedExGroup) == 0) {
               supporting = false;
            } else {
               supporting = true;
            }
         }
      }

      return supporting;
   }

   /**
    * Clears the related flag on every odd, then sets it again from the odds whose tip id appears
    * in selectedOddIds. Inside the loop, unselected odds are only ever set to true, so an odd ends
    * related when any selected odd relates to it. An empty id list leaves all odds unrelated.
    */
   public final void markRelatedOdds(List selectedOddIds, List odds) {
      Iterator resetIterator = ((Iterable) odds).iterator();

      while (resetIterator.hasNext()) {
         ((LiveOdd) resetIterator.next()).setRelated(false);
      }

      Iterable allOdds = (Iterable) odds;
      Collection selectedOdds = (Collection) (new ArrayList());
      Iterator oddIterator = allOdds.iterator();

      while (oddIterator.hasNext()) {
         Object item = oddIterator.next();
         BaseOdd candidate = (LiveOdd) item;
         boolean isSelected;
         selectionCheck: {
            Iterable ids = (Iterable) selectedOddIds;
            // Skips the scan for an empty id collection. An odd with a null tip id is never
            // selected.
            if (!(ids instanceof Collection) || !((Collection) ids).isEmpty()) {
               Iterator idIterator = ids.iterator();

               while (true) {
                  if (idIterator.hasNext()) {
                     int id = ((Number) idIterator.next()).intValue();
                     Integer tipId = candidate.getTipId();
                     if (tipId == null || id != tipId) {
                        continue;
                     }

                     isSelected = true;
                     break selectionCheck;
                  }
                  break;
               }
            }

            isSelected = false;
         }

         if (isSelected) {
            selectedOdds.add(item);
         }
      }

      Iterator selectedIterator = ((Iterable) selectedOdds).iterator();

      while (selectedIterator.hasNext()) {
         BaseOdd selected = (LiveOdd) selectedIterator.next();
         Iterator otherIterator = allOdds.iterator();

         while (otherIterator.hasNext()) {
            BaseOdd other = (LiveOdd) otherIterator.next();
            boolean otherSelected;
            // An odd whose tip id matches a selected odd is itself selected, so it is always left
            // unrelated.
            if (!selectedOdds.isEmpty()) {
               Iterator checkIterator = selectedOdds.iterator();

               while (true) {
                  if (checkIterator.hasNext()) {
                     if (!Intrinsics.areEqual(((LiveOdd) checkIterator.next()).getTipId(), other.getTipId())) {
                        continue;
                     }

                     otherSelected = true;
                     break;
                  }

                  otherSelected = false;
                  break;
               }
            } else {
               otherSelected = false;
            }

            if (otherSelected) {
               other.setRelated(false);
               continue;
            }

            // A selected odd with the related-contingency flag marks every odd of another market
            // as related. Without the flag, it marks only odds of another market that carry the
            // flag themselves. Odds in the selected odd's own market are left unchanged. Example:
            // selected A is in market 1 without the flag, B is in market 2 with the flag, C is in
            // market 2 without it; B becomes related, and C stays unrelated unless another
            // selected odd marks it.
            if (selected.getRelatedContingency() && !Intrinsics.areEqual(selected.getMarketId(), other.getMarketId())) {
               other.setRelated(true);
               continue;
            }

            if (!selected.getRelatedContingency() && !Intrinsics.areEqual(selected.getMarketId(), other.getMarketId())
                  && other.getRelatedContingency()) {
               other.setRelated(true);
            }
         }
      }
   }

   /**
    * For each odd, walks the markets in order, finds the selected odd of each market and stores
    * what isSupportingPair returns. It stops at the first true, so the flag ends true when any
    * market gives true and false otherwise. With no markets the flag is never written, which is
    * why disableSupportingOdds clears it beforehand.
    */
   public final void assignSupportingOdds(LiveEventTreeItemRest event, List selectedOddIds, List odds, List markets) {
      Iterator oddIterator = ((Iterable) odds).iterator();

      while (oddIterator.hasNext()) {
         LiveOdd odd = (LiveOdd) oddIterator.next();
         Iterator marketIterator = ((Iterable) markets).iterator();

         while (marketIterator.hasNext()) {
            SupportableMarket market = (SupportableMarket) marketIterator.next();
            List marketOdds = market.getOdds();
            Object selectedOdd;
            if (marketOdds != null) {
               Iterator marketOddIterator = ((Iterable) marketOdds).iterator();

               while (true) {
                  if (marketOddIterator.hasNext()) {
                     selectedOdd = marketOddIterator.next();
                     BaseOdd candidate = (BaseOdd) selectedOdd;
                     Iterable ids = (Iterable) selectedOddIds;
                     String id = candidate.getId();
                     // The numeric part after the three-character prefix is matched against the selected odd ids
                     Integer numericId;
                     if (id != null) {
                        // substring(3) throws StringIndexOutOfBoundsException for ids shorter than
                        // three characters, and an id of exactly three characters leaves an empty
                        // string. A remainder that is not an integer gives null, which matches
                        // only a null inside selectedOddIds. Example: an id "abc42" yields 42.
                        id = id.substring(3);
                        Intrinsics.checkNotNullExpressionValue(id, "this as java.lang.String).substring(startIndex)");
                        if (id != null) {
                           numericId = kotlin.text.StringsKt.toIntOrNull(id);
                        } else {
                           numericId = null;
                        }
                     } else {
                        numericId = null;
                     }

                     if (CollectionsKt.contains(ids, numericId)) {
                        break;
                     }
                     continue;
                  }

                  // No odd of this market is selected, so null goes on to isSupportingPair as the
                  // selected odd.
                  selectedOdd = null;
                  break;
               }
            } else {
               selectedOdd = null;
            }

            odd.setSupporting(this.isSupportingPair(event, (BaseOdd) selectedOdd, odd));
            if (odd.isSupporting()) {
               break;
            }
         }
      }

   }

   @Override
   public void disableSupportingOdds(LiveEventTreeItemRest event, TicketKind ticketKind, List odds) {
      // Null arguments throw from these checks before any flag is changed.
      Intrinsics.checkNotNullParameter(event, "event");
      Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
      Intrinsics.checkNotNullParameter(odds, "odds");
      Iterable marketSelections = (Iterable) OddsSelectionHolder.Companion.get(ticketKind).getCurrentMarketSelections();
      Collection eventMarkets = (Collection) (new ArrayList());
      Iterator selectionIterator = marketSelections.iterator();

      while (selectionIterator.hasNext()) {
         Object item = selectionIterator.next();
         SupportableMarket market = (SupportableMarket) item;
         List popularMarkets = event.getPopularMarkets();
         LiveMarketRest matchingMarket = null;
         if (popularMarkets != null) {
            Iterator popularIterator = popularMarkets.iterator();

            while (popularIterator.hasNext()) {
               LiveMarketRest popularMarket = (LiveMarketRest) popularIterator.next();
               // A selection is kept when any popular market of this event has the same event id,
               // so markets of other events are dropped. When the event has no popular markets,
               // nothing is kept.
               if (Intrinsics.areEqual(popularMarket.getEventId(), market.getEventId())) {
                  matchingMarket = popularMarket;
                  break;
               }
            }
         }

         boolean belongsToEvent;
         if (matchingMarket != null) {
            belongsToEvent = true;
         } else {
            belongsToEvent = false;
         }

         if (belongsToEvent) {
            eventMarkets.add(item);
         }
      }

      // These ids are compared with the numeric part of market odd ids in assignSupportingOdds and
      // with tip ids in markRelatedOdds.
      List selectedOddIds = OddsSelectionHolder.Companion.get(ticketKind).getCurrentSelectedOddIds();
      List popularMarkets = event.getPopularMarkets();
      boolean oddDisabled = false;
      if (popularMarkets != null) {
         // The disabled state is read for the event id of the first popular market only.
         // checkNotNull throws when that id is null. When there are no popular markets, every odd
         // ends not disabled.
         LiveMarketRest firstMarket = (LiveMarketRest) CollectionsKt.firstOrNull(popularMarkets);
         if (firstMarket != null) {
            OddsSelectionHolder holder = OddsSelectionHolder.Companion.get(ticketKind);
            String eventId = firstMarket.getEventId();
            Intrinsics.checkNotNull(eventId);
            oddDisabled = holder.isOddDisabled(eventId);
         }
      }

      Iterator oddIterator = ((Iterable) odds).iterator();

      while (oddIterator.hasNext()) {
         BaseOdd odd = (LiveOdd) oddIterator.next();
         odd.setDisabled(oddDisabled);
         // The reset is needed because assignSupportingOdds writes the flag only when at least one
         // market is kept.
         odd.setSupporting(false);
      }

      this.assignSupportingOdds(event, selectedOddIds, odds, (List) eventMarkets);
      // Related flags are recomputed only for the MAIN ticket kind. For other kinds they keep
      // whatever values they had before.
      if (ticketKind == TicketKind.MAIN) {
         this.markRelatedOdds(selectedOddIds, odds);
      }

   }
}
