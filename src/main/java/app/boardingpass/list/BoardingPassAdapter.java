/*
 * Fills a RecyclerView with one card per BoardingPass in flightIds. Each card shows the departure
 * and arrival airports of that item's first flight, its departure date and a trip image built from
 * all its flights. Tapping a card passes that item's full flight list to the listener supplied at
 * construction. The boardingPasses field is overwritten on every bind and only feeds the image of
 * the card being bound.
 */
package app.boardingpass.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.boardingpasspage.boardingPassCardStack.BoardingPassCardView;
import com.joooonho.SelectableRoundedImageView;

import app.ui.snackbar.DateFormatter;
import app.boardingpass.BoardingPassUtilsKtKt;
import app.ui.snackbar.StringUtils;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.booking.boardingpass.BoardingPass;
import app.booking.boardingpass.BoardingPass2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BoardingPassAdapter
  extends RecyclerView.Adapter<BoardingPassAdapter.BoardingPassViewHolder>
{
  private final Context context;
  private final List<BoardingPass> flightIds;
  private final Function1<ArrayList<BoardingPass2>, Unit> listener;
  /**
   * Holds the flights of the most recently bound item, not those of any particular holder.
   */
  private ArrayList<BoardingPass2> boardingPasses;
  
  public BoardingPassAdapter(Context context, List<BoardingPass> flightIds, Function1<? super ArrayList<BoardingPass2>, Unit> listener)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");Intrinsics.checkParameterIsNotNull(flightIds, "flightIds");Intrinsics.checkParameterIsNotNull(listener, "listener");this.context = context;this.flightIds = flightIds;this.listener = ((Function1)listener);
  }
  
  @Override
  public BoardingPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because RecyclerView adds the item view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_boardingpass_card_container, parent, false);
    
    Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
    
    return new BoardingPassViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(BoardingPassViewHolder holder, int position)
  {
    Intrinsics.checkParameterIsNotNull(holder, "boardingPassListViewHolder");
    
    // An item with no flights leaves firstFlight null, so both airport texts are set to null and
    // show empty.
    BoardingPass2 firstFlight = flightIds.get(position).getFlights().isEmpty() ? null : (BoardingPass2)flightIds.get(position).getFlights().get(0);
    holder.getArrAirport().setText((firstFlight != null) ? firstFlight.getDestinationAirport() : null);
    holder.getDeptAirport().setText((firstFlight != null) ? firstFlight.getSourceAirport() : null);
    TextView journeyDateView = holder.getJourneyDate();
    String journeyDate = flightIds.get(position).getDepartureDate();
    // The stored date is parsed as day, English month abbreviation and four-digit year with no
    // separators, then shown as an unpadded day, month abbreviation and year separated by spaces;
    // a null date string passes null to the formatter.
    Date date = (journeyDate != null) ? StringUtils.parseDate(journeyDate, "ddMMMyyyy", Locale.ENGLISH) : null;
    journeyDateView.setText(DateFormatter.format(date, "d MMM yyyy"));
    boardingPasses = flightIds.get(position).getFlights();
    // A new click listener is installed on each bind, replacing the one from the holder's previous
    // item.
    holder.bindClickListener(listener);
    
    SelectableRoundedImageView cardImage = holder.getCardImage();Intrinsics.checkExpressionValueIsNotNull(cardImage, "boardingPassListViewHolder.cardImage");ArrayList<BoardingPass2> legs = boardingPasses;
    // getFlights must not have returned null, otherwise the uninitialized-property exception below
    // is thrown instead of loading the image.
    if (legs != null) {
      BoardingPassUtilsKtKt.loadTripImage(cardImage, legs, context);
      
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("boardingPasses");throw null;
  }
  
  @Override
  public int getItemCount()
  {
    return flightIds.size();
  }
  
  /**
   * Inner rather than static so its click listener can read the adapter's flightIds.
   */
  public final class BoardingPassViewHolder
    extends RecyclerView.ViewHolder
  {
    private final TextView arrAirport;
    private final TextView deptAirport;
    private final SelectableRoundedImageView cardImage;
    private final TextView journeyDate;
    
    public BoardingPassViewHolder(View itemView)
    {
      super(itemView);
      
      // The three text views belong to the BoardingPassCardView with id customViewContainer and
      // are looked up once per holder rather than on every bind.
      deptAirport = ((TextView)((BoardingPassCardView)itemView.findViewById(ViewIds.customViewContainer)).getDeptAirport());
      arrAirport = ((TextView)((BoardingPassCardView)itemView.findViewById(ViewIds.customViewContainer)).getArrAirport());
      journeyDate = ((TextView)((BoardingPassCardView)itemView.findViewById(ViewIds.customViewContainer)).getJourneyDate());
      cardImage = ((SelectableRoundedImageView)itemView.findViewById(ViewIds.customCardBackground));
    }
    
    public final TextView getArrAirport()
    {
      return arrAirport;
    }
    
    public final TextView getJourneyDate()
    {
      return journeyDate;
    }
    
    public final SelectableRoundedImageView getCardImage()
    {
      return cardImage;
    }
    
    public final TextView getDeptAirport()
    {
      return deptAirport;
    }
    
    public final void bindClickListener(Function1<? super ArrayList<BoardingPass2>, Unit> listener)
    {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      
      itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          // The position is read when the click happens, rather than captured at bind time, so the
          // listener gets the flights of the item now at this holder's place.
          listener.invoke(flightIds.get(getAdapterPosition()).getFlights());
        }
      });
    }
  }
}
