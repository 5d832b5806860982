/*
 * Tracks which ad cards of a carousel view have been shown, sends their stats once per card, and
 * forwards card clicks to an optional listener. Creation registers a CarouselListener on the view
 * and records the cards already visible. Later onCardsShown calls from the view add new cards to
 * the same list, which is the only state shared between the two paths.
 */
package com.my.target;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CarouselController {
    @NonNull
    private final CarouselHost carousel;
    @NonNull
    private final ArrayList<AdCard> cards = new ArrayList<>();
    /**
     * Stays null until setListener is called, and clicks that arrive before then are dropped.
     */
    private CarouselPresenter.CardClickListener listener;

    private CarouselController(@NonNull List<AdCard> adCards, @NonNull CarouselView carouselView) {
        carousel = carouselView;
        carouselView.setCarouselListener(new CarouselListener());
        // Cards already visible at creation count as started
        for (int cardVisibleNumber : carouselView.getNumbersOfCurrentShowingCards()) {
            // Visible positions index into adCards, and out-of-range ones are skipped, so with
            // three cards a position of 3 or -1 sends nothing.
            if (cardVisibleNumber < adCards.size() && cardVisibleNumber >= 0) {
                AdCard card = adCards.get(cardVisibleNumber);
                // Recording the card here makes onCardsShown skip it later, so it gets
                // playbackStarted from this loop but no show stats.
                cards.add(card);
                StatsSender.send(card.getStatHolder().getStatsByType("playbackStarted"), carouselView.getView().getContext());
            }
        }
    }

    public static CarouselController create(@NonNull List<AdCard> adCards, @NonNull CarouselView carouselView) {
        return new CarouselController(adCards, carouselView);
    }

    public void setListener(CarouselPresenter.CardClickListener listener) {
        this.listener = listener;
    }

    private static CarouselPresenter.CardClickListener getListener(CarouselController carouselController) {
        return carouselController.listener;
    }

    private static CarouselHost getCarousel(CarouselController carouselController) {
        return carouselController.carousel;
    }

    private static ArrayList getCards(CarouselController carouselController) {
        return carouselController.cards;
    }

    public class CarouselListener implements CarouselView.CarouselViewListener {
        private CarouselListener() {
        }

        @Override
        public void onCardClick(@NonNull AdCard card) {
            if (CarouselController.getListener(CarouselController.this) != null) {
                CarouselController.getListener(CarouselController.this).onClick(card, null, CarouselController.getCarousel(CarouselController.this).getView().getContext());
            }
        }

        @Override
        public void onCardsShown(@NonNull List<AdCard> cardsShown) {
            // Stats are sent only the first time a card is shown
            for (AdCard card : cardsShown) {
                // The list scan is linear, so each batch costs its size times the number of cards
                // already recorded.
                if (!getCards(CarouselController.this).contains(card)) {
                    getCards(CarouselController.this).add(card);
                    StatsSender.send(card.getStatHolder().getStatsByType("playbackStarted"), CarouselController.getCarousel(CarouselController.this).getView().getContext());
                    StatsSender.send(card.getStatHolder().getStatsByType("show"), CarouselController.getCarousel(CarouselController.this).getView().getContext());
                }
            }
        }
    }
}
