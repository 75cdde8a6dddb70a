/*
 * Groups what a chart request needs: symbol, time scale, point count, point skip and a before
 * date, held in an inner params object, plus a chart callback and two ids that start at -1. The
 * constructor builds the params and also creates a price request for the same symbol whose
 * callback ignores everything. The getters read through params, so that field must not be null
 * when they run.
 */
package com.veldefen.atas.framework.markets.monitor;

public class MonitorChartRequest {

	/**
	 * One shared price callback that drops both data and errors; every chart request's price
	 * request uses it.
	 */
	public static final PriceCallback NO_OP_CALLBACK = new PriceCallback() {

		@Override
		public void onPriceData(MonitorPriceRequest request, PriceData data) {}

		@Override
		public void onPriceError(MonitorPriceRequest request, String error) {}
		
	};
	
	/**
	 * Holds the equals, hashCode relevant request params.
	 */
	public class RequestParams {

		public String symbol;
		
		public int timeScale;
		
		public int pointsCount;
		
		public int pointsSkip;
		
		public double beforeDate;
		
		/**
		 * Fields stay public and mutable after construction, so changing one after the params are
		 * stored in a hash-based collection leaves the stored hash stale.
		 */
		public RequestParams(String symbol, int timeScale, int pointsCount, int pointsSkip, double beforeDate) {
			super();
			this.symbol = symbol;
			this.timeScale = timeScale;
			this.pointsCount = pointsCount;
			this.pointsSkip = pointsSkip;
			this.beforeDate = beforeDate;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// An exact class match rather than instanceof, so a subclass instance never equals a
			// RequestParams.
			if (RequestParams.class != obj.getClass())
				return false;
			RequestParams other = (RequestParams) obj;
			// MonitorChartRequest does not override equals, so this compares the owning requests
			// by identity: params held by two different request objects never compare equal, even
			// with identical field values.
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			// Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 distinct,
			// matching how hashCode folds the same bits.
			if (Double.doubleToLongBits(beforeDate) != Double
					.doubleToLongBits(other.beforeDate))
				return false;
			if (pointsCount != other.pointsCount)
				return false;
			if (pointsSkip != other.pointsSkip)
				return false;
			if (symbol == null) {
				if (other.symbol != null)
					return false;
			} else if (!symbol.equals(other.symbol))
				return false;
			if (timeScale != other.timeScale)
				return false;
			return true;
		}

		/**
		 * Mixes the same fields that equals compares, including the owning request, so equal
		 * params always give equal hashes.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			long temp;
			temp = Double.doubleToLongBits(beforeDate);
			// Folds the 64-bit pattern of beforeDate into 32 bits by XOR-ing its high half into
			// its low half.
			result = prime * result + (int) (temp ^ (temp >>> 32));
			result = prime * result + pointsCount;
			result = prime * result + pointsSkip;
			result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
			result = prime * result + timeScale;
			return result;
		}

		/**
		 * Gives equals and hashCode access to the enclosing request instance.
		 */
		public final MonitorChartRequest getOuterType() {
			return MonitorChartRequest.this;
		}
		
	}
	
	/**
	 * Request Id
	 */
	public int requestId = -1;
	
	/**
	 * Request Id provided by the underlying data feed
	 */
	public int feedRequestId = -1;
	
	/**
	 * Not final, so replacing it changes what every getter returns.
	 */
	public RequestParams params;
	
	/**
	 * Callback for the request
	 */
	public ChartCallback callback;
	
	/**
	 * Associated price request
	 */
	public final MonitorPriceRequest priceRequest;
	
	/**
	 * @return the symbol
	 */
	public final String getSymbol() {
		return params.symbol;
	}

	/**
	 * @return the timeScale
	 */
	public final int getTimeScale() {
		return params.timeScale;
	}

	/**
	 * @return the pointsCount
	 */
	public final int getPointsCount() {
		return params.pointsCount;
	}
	
	/**
	 * @return the pointsSkip
	 */
	public final int getPointsSkip() {
		return params.pointsSkip;
	}

	/**
	 * @return the beforeDate
	 */
	public final double getBeforeDate() {
		return params.beforeDate;
	}

	/**
	 * @return the callback
	 */
	public final ChartCallback getCallback() {
		return callback;
	}
	
	/**
	 * @return the associated {@link MonitorPriceRequest}
	 */
	public MonitorPriceRequest getPriceRequest() {
		return priceRequest;
	}

	/**
	 * The same symbol is copied into both the params and the price request; later changes to one
	 * do not reach the other.
	 */
	public MonitorChartRequest(String symbol, int timeScale, int pointsCount, int pointsSkip, double beforeDate, ChartCallback callback) {
		this.params = new RequestParams(symbol, timeScale, pointsCount, pointsSkip, beforeDate);
		this.callback = callback;
		// The price request's results go to the no-op callback, so they are discarded unless its
		// callback is replaced.
		priceRequest = new MonitorPriceRequest(symbol, NO_OP_CALLBACK);
	}

	@Override
	public String toString() {
		return "MonitorChartRequest [requestId=" + requestId
				+ ", feedRequestId=" + feedRequestId + ", symbol=" + params.symbol
				+ ", timeScale=" + params.timeScale + ", pointsCount=" + params.pointsCount + ", pointsSkip=" + params.pointsSkip
				+ ", beforeDate=" + params.beforeDate + ", callback=" + callback + ", monitorPriceRequest="
				+ priceRequest + "]";
	}

}
