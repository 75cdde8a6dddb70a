/*
 * Defines the abstract base for the market indicator algorithms. It holds one shared instance of
 * each study as a static constant, keyed by a short code string, and gives every algorithm a code,
 * a list of dependency codes and a label lookup through a resource bundle. It also offers window
 * helpers over a Series: maximum and minimum with their offsets, high/low median averages,
 * squared-deviation and standard-deviation figures, and a four-point smoothing. Each helper reads
 * the n values starting at index shift through getValueUnchecked. Most of them first check that
 * the series holds at least n + shift values and return NaN when it does not.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.studies.ac.AcAlgo;
import com.veldefen.atas.framework.markets.studies.acc.AccAlgo;
import com.veldefen.atas.framework.markets.studies.ad.AdAlgo;
import com.veldefen.atas.framework.markets.studies.adb.AdbAlgo;
import com.veldefen.atas.framework.markets.studies.adl.AdlAlgo;
import com.veldefen.atas.framework.markets.studies.adr.AdrAlgo;
import com.veldefen.atas.framework.markets.studies.adx.AdxAlgo;
import com.veldefen.atas.framework.markets.studies.adxr.AdxrAlgo;
import com.veldefen.atas.framework.markets.studies.alf.AlfAlgo;
import com.veldefen.atas.framework.markets.studies.aligator.AligatorAlgo;
import com.veldefen.atas.framework.markets.studies.ama.AmaAlgo;
import com.veldefen.atas.framework.markets.studies.ao.AoAlgo;
import com.veldefen.atas.framework.markets.studies.apo.ApoAlgo;
import com.veldefen.atas.framework.markets.studies.aroon.AroonAlgo;
import com.veldefen.atas.framework.markets.studies.aroonoscillator.AroonOscillatorAlgo;
import com.veldefen.atas.framework.markets.studies.asi.AsiAlgo;
import com.veldefen.atas.framework.markets.studies.asio.AsioAlgo;
import com.veldefen.atas.framework.markets.studies.atr.AtrAlgo;
import com.veldefen.atas.framework.markets.studies.bb.BbAlgo;
import com.veldefen.atas.framework.markets.studies.bbpb.BbpbAlgo;
import com.veldefen.atas.framework.markets.studies.bbw.BbwAlgo;
import com.veldefen.atas.framework.markets.studies.bop.BopAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BearishBeltHoldAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BearishEngulfingAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BearishHaramiAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BearishHaramiCrossAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BullishBeltHoldAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BullishEngulfingAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BullishHaramiAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BullishHaramiCrossAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.DarkCloudCoverAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.DojiAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.DownsideTasukiGapAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.EveningStarAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.FallingThreeMethodsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.HammerAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.HangingManAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.InvertedHammerAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.MorningStarAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.PiercingLineAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.RisingThreeMethodsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ShootingStarAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.StickSandwichAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ThreeBlackCrowsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ThreeWhiteSoldiersAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.UpsideGapTwoCrowsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.UpsideTasukiGapAlgo;
import com.veldefen.atas.framework.markets.studies.cbci.CbciAlgo;
import com.veldefen.atas.framework.markets.studies.cbdo.CbdoAlgo;
import com.veldefen.atas.framework.markets.studies.cbravg.CbravgAlgo;
import com.veldefen.atas.framework.markets.studies.cc.CcAlgo;
import com.veldefen.atas.framework.markets.studies.cci.CciAlgo;
import com.veldefen.atas.framework.markets.studies.cfo.CfoAlgo;
import com.veldefen.atas.framework.markets.studies.chv.ChvAlgo;
import com.veldefen.atas.framework.markets.studies.cmf.CmfAlgo;
import com.veldefen.atas.framework.markets.studies.cmo.CmoAlgo;
import com.veldefen.atas.framework.markets.studies.co.CoAlgo;
import com.veldefen.atas.framework.markets.studies.cog.CogAlgo;
import com.veldefen.atas.framework.markets.studies.coppockcurve.CoppockCurveAlgo;
import com.veldefen.atas.framework.markets.studies.cp.CpAlgo;
import com.veldefen.atas.framework.markets.studies.cr2.Cr2Algo;
import com.veldefen.atas.framework.markets.studies.cvi.CviAlgo;
import com.veldefen.atas.framework.markets.studies.dema.DemaAlgo;
import com.veldefen.atas.framework.markets.studies.demarker.DemarkerAlgo;
import com.veldefen.atas.framework.markets.studies.dma.DmaAlgo;
import com.veldefen.atas.framework.markets.studies.dmi.DmiAlgo;
import com.veldefen.atas.framework.markets.studies.donch.DonChAlgo;
import com.veldefen.atas.framework.markets.studies.dpo.DpoAlgo;
import com.veldefen.atas.framework.markets.studies.dummy.DummyAlgo;
import com.veldefen.atas.framework.markets.studies.efcc.EfccAlgo;
import com.veldefen.atas.framework.markets.studies.efcog.EfcogAlgo;
import com.veldefen.atas.framework.markets.studies.efi.EfiAlgo;
import com.veldefen.atas.framework.markets.studies.efrsi.EfRsiAlgo;
import com.veldefen.atas.framework.markets.studies.eft.EftAlgo;
import com.veldefen.atas.framework.markets.studies.elderray.ElderRayAlgo;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;
import com.veldefen.atas.framework.markets.studies.eom.EomAlgo;
import com.veldefen.atas.framework.markets.studies.etb.EtbAlgo;
import com.veldefen.atas.framework.markets.studies.evwma.EvwmaAlgo;
import com.veldefen.atas.framework.markets.studies.ewo.EwoAlgo;
import com.veldefen.atas.framework.markets.studies.fibonaccibands.FibonacciBandsAlgo;
import com.veldefen.atas.framework.markets.studies.frama.FramaAlgo;
import com.veldefen.atas.framework.markets.studies.gannhilo.GannHiLoAlgo;
import com.veldefen.atas.framework.markets.studies.gapo.GapoAlgo;
import com.veldefen.atas.framework.markets.studies.gdema.GdemaAlgo;
import com.veldefen.atas.framework.markets.studies.gma.GmaAlgo;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiAlgo;
import com.veldefen.atas.framework.markets.studies.hema.HemaAlgo;
import com.veldefen.atas.framework.markets.studies.hhll.HhllAlgo;
import com.veldefen.atas.framework.markets.studies.hlc3.Hlc3Algo;
import com.veldefen.atas.framework.markets.studies.hma.HmaAlgo;
import com.veldefen.atas.framework.markets.studies.hml.HmlAlgo;
import com.veldefen.atas.framework.markets.studies.hv.HvAlgo;
import com.veldefen.atas.framework.markets.studies.ian.IanAlgo;
import com.veldefen.atas.framework.markets.studies.ichimoku.IchimokuAlgo;
import com.veldefen.atas.framework.markets.studies.iftcc.IftccAlgo;
import com.veldefen.atas.framework.markets.studies.iftcci.IftcciAlgo;
import com.veldefen.atas.framework.markets.studies.iftrsi.IftrsiAlgo;
import com.veldefen.atas.framework.markets.studies.itl.ItlAlgo;
import com.veldefen.atas.framework.markets.studies.kama.KamaAlgo;
import com.veldefen.atas.framework.markets.studies.karb.KarbAlgo;
import com.veldefen.atas.framework.markets.studies.kc.KcAlgo;
import com.veldefen.atas.framework.markets.studies.ko.KoAlgo;
import com.veldefen.atas.framework.markets.studies.kri.KriAlgo;
import com.veldefen.atas.framework.markets.studies.kst.KstAlgo;
import com.veldefen.atas.framework.markets.studies.lgf.LgfAlgo;
import com.veldefen.atas.framework.markets.studies.lra.LraAlgo;
import com.veldefen.atas.framework.markets.studies.lri.LriAlgo;
import com.veldefen.atas.framework.markets.studies.lris.LrisAlgo;
import com.veldefen.atas.framework.markets.studies.lrit.LritAlgo;
import com.veldefen.atas.framework.markets.studies.lrsi.LrsiAlgo;
import com.veldefen.atas.framework.markets.studies.lwma.LwmaAlgo;
import com.veldefen.atas.framework.markets.studies.macd.MacdAlgo;
import com.veldefen.atas.framework.markets.studies.maeb.MaebAlgo;
import com.veldefen.atas.framework.markets.studies.mamafama.MamaFamaAlgo;
import com.veldefen.atas.framework.markets.studies.mfi.MfiAlgo;
import com.veldefen.atas.framework.markets.studies.mi.MiAlgo;
import com.veldefen.atas.framework.markets.studies.midpoint.MidPointAlgo;
import com.veldefen.atas.framework.markets.studies.midprice.MidPriceAlgo;
import com.veldefen.atas.framework.markets.studies.mma.MmaAlgo;
import com.veldefen.atas.framework.markets.studies.mmma.MmmaAlgo;
import com.veldefen.atas.framework.markets.studies.momentum.MomentumAlgo;
import com.veldefen.atas.framework.markets.studies.most.MostAlgo;
import com.veldefen.atas.framework.markets.studies.mpr.MprAlgo;
import com.veldefen.atas.framework.markets.studies.natr.NatrAlgo;
import com.veldefen.atas.framework.markets.studies.nef.NefAlgo;
import com.veldefen.atas.framework.markets.studies.nvi.NviAlgo;
import com.veldefen.atas.framework.markets.studies.obv.ObvAlgo;
import com.veldefen.atas.framework.markets.studies.ohlca4.Ohlca4Algo;
import com.veldefen.atas.framework.markets.studies.oi.OiAlgo;
import com.veldefen.atas.framework.markets.studies.osc.OscAlgo;
import com.veldefen.atas.framework.markets.studies.osma.OsmaAlgo;
import com.veldefen.atas.framework.markets.studies.otf.OtfAlgo;
import com.veldefen.atas.framework.markets.studies.parabolicsar.ParabolicSARAlgo;
import com.veldefen.atas.framework.markets.studies.pbands.PBandsAlgo;
import com.veldefen.atas.framework.markets.studies.percentchange.PercentChangeAlgo;
import com.veldefen.atas.framework.markets.studies.pgo.PgoAlgo;
import com.veldefen.atas.framework.markets.studies.pivotpoint.PivotPointAlgo;
import com.veldefen.atas.framework.markets.studies.pkf.PkfAlgo;
import com.veldefen.atas.framework.markets.studies.pks.PksAlgo;
import com.veldefen.atas.framework.markets.studies.po.PoAlgo;
import com.veldefen.atas.framework.markets.studies.ppma.PpmaAlgo;
import com.veldefen.atas.framework.markets.studies.ppo.PpoAlgo;
import com.veldefen.atas.framework.markets.studies.prbb.PrbbAlgo;
import com.veldefen.atas.framework.markets.studies.pricechannel.PriceChannelAlgo;
import com.veldefen.atas.framework.markets.studies.pvi.PviAlgo;
import com.veldefen.atas.framework.markets.studies.pvt.PvtAlgo;
import com.veldefen.atas.framework.markets.studies.qstick.QstickAlgo;
import com.veldefen.atas.framework.markets.studies.raschke.RaschkeAlgo;
import com.veldefen.atas.framework.markets.studies.ravi.RaviAlgo;
import com.veldefen.atas.framework.markets.studies.rei.ReiAlgo;
import com.veldefen.atas.framework.markets.studies.renko.RenkoAlgo;
import com.veldefen.atas.framework.markets.studies.ribbon.RibbonAlgo;
import com.veldefen.atas.framework.markets.studies.rmi.RmiAlgo;
import com.veldefen.atas.framework.markets.studies.roc.RocAlgo;
import com.veldefen.atas.framework.markets.studies.rocp.RocpAlgo;
import com.veldefen.atas.framework.markets.studies.rocr.RocrAlgo;
import com.veldefen.atas.framework.markets.studies.rocr100.Rocr100Algo;
import com.veldefen.atas.framework.markets.studies.rrc.RrcAlgo;
import com.veldefen.atas.framework.markets.studies.rsi.RsiAlgo;
import com.veldefen.atas.framework.markets.studies.rvi.RviAlgo;
import com.veldefen.atas.framework.markets.studies.rwi.RwiAlgo;
import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;
import com.veldefen.atas.framework.markets.studies.scci.ScciAlgo;
import com.veldefen.atas.framework.markets.studies.scog.ScogAlgo;
import com.veldefen.atas.framework.markets.studies.sd.SdAlgo;
import com.veldefen.atas.framework.markets.studies.si.SiAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;
import com.veldefen.atas.framework.markets.studies.smi.SmiAlgo;
import com.veldefen.atas.framework.markets.studies.smv.SmvAlgo;
import com.veldefen.atas.framework.markets.studies.srvi.SrviAlgo;
import com.veldefen.atas.framework.markets.studies.ssc.SscAlgo;
import com.veldefen.atas.framework.markets.studies.starc.StarcAlgo;
import com.veldefen.atas.framework.markets.studies.stc.StcAlgo;
import com.veldefen.atas.framework.markets.studies.stochfull.StochFullAlgo;
import com.veldefen.atas.framework.markets.studies.stochrsi.StochRsiAlgo;
import com.veldefen.atas.framework.markets.studies.supertrend.SuperTrendAlgo;
import com.veldefen.atas.framework.markets.studies.t3ma.T3maAlgo;
import com.veldefen.atas.framework.markets.studies.tdi.TdiAlgo;
import com.veldefen.atas.framework.markets.studies.tema.TemaAlgo;
import com.veldefen.atas.framework.markets.studies.tgma.TgmaAlgo;
import com.veldefen.atas.framework.markets.studies.tma.TmaAlgo;
import com.veldefen.atas.framework.markets.studies.tmab.TmabAlgo;
import com.veldefen.atas.framework.markets.studies.tmf.TmfAlgo;
import com.veldefen.atas.framework.markets.studies.tr.TrAlgo;
import com.veldefen.atas.framework.markets.studies.trix.TrixAlgo;
import com.veldefen.atas.framework.markets.studies.tsf.TsfAlgo;
import com.veldefen.atas.framework.markets.studies.tsi.TsiAlgo;
import com.veldefen.atas.framework.markets.studies.ui.UiAlgo;
import com.veldefen.atas.framework.markets.studies.uo.UoAlgo;
import com.veldefen.atas.framework.markets.studies.vf.VfAlgo;
import com.veldefen.atas.framework.markets.studies.vhf.VhfAlgo;
import com.veldefen.atas.framework.markets.studies.vi.ViAlgo;
import com.veldefen.atas.framework.markets.studies.vidya.VidyaAlgo;
import com.veldefen.atas.framework.markets.studies.vma.VmaAlgo;
import com.veldefen.atas.framework.markets.studies.vo.VoAlgo;
import com.veldefen.atas.framework.markets.studies.vol.VolAlgo;
import com.veldefen.atas.framework.markets.studies.vortex.VortexAlgo;
import com.veldefen.atas.framework.markets.studies.vr.VrAlgo;
import com.veldefen.atas.framework.markets.studies.wad.WadAlgo;
import com.veldefen.atas.framework.markets.studies.wcp.WcpAlgo;
import com.veldefen.atas.framework.markets.studies.williamsr.WilliamsRAlgo;
import com.veldefen.atas.framework.markets.studies.wma.WmaAlgo;
import com.veldefen.atas.framework.markets.studies.wrpc.WrpcAlgo;
import com.veldefen.atas.framework.markets.studies.wsma.WsmaAlgo;
import com.veldefen.atas.framework.markets.studies.zigzag.ZigZagAlgo;
import com.veldefen.atas.framework.markets.studies.zlema.ZlemaAlgo;
import com.veldefen.atas.framework.markets.studies.zlma.ZlmaAlgo;
import com.veldefen.atas.framework.markets.studies.zs.ZsAlgo;

import com.veldefen.atas.framework.markets.series.Series;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Abstract parent of every study constant declared below. Subclasses take a code through one of
 * the two constructors and may use the shared helpers, which read Series values by offset and keep
 * no state of their own.
 */
public abstract class IndicatorAlgo {
	/**
	 * Codes of other studies this algorithm depends on, returned by getStudyDependency. It is
	 * public and not final, so any code can reassign it after construction, and the array itself
	 * can be changed in place.
	 */
	public String[] dependencies;
    /**
     * Base name of the resource bundle that getLabel loads for each locale. The label keys inside
     * it are formed as code + ".algo.label".
     */
    public final static String STUDIES_LOCALE = "com.veldefen.atas.framework.markets.i18n.StudiesI18N";

    /**
     * Registry of shared singletons, all created once when this class is initialised. Each
     * constant passes a code string equal to its own field name, and getLabel uses that code as
     * both the key prefix and the fallback label. The helpers below call SMA directly, so
     * computeSTDEV and computeSTDDEV depend on this instance.
     */
    public final static DummyAlgo DUMMY = new DummyAlgo("DUMMY");
    public final static SmaAlgo SMA = new SmaAlgo("SMA");
    public final static EmaAlgo EMA = new EmaAlgo("EMA");
    public final static TmaAlgo TMA = new TmaAlgo("TMA");
    public final static WmaAlgo WMA = new WmaAlgo("WMA");
    public final static WsmaAlgo WSMA = new WsmaAlgo("WSMA");

    public final static AcAlgo AC = new AcAlgo("AC");
    public final static AccAlgo ACC = new AccAlgo("ACC");
    public final static AdbAlgo ADB = new AdbAlgo("ADB");
    public final static AdAlgo AD = new AdAlgo("AD");
    public final static AdlAlgo ADL = new AdlAlgo("ADL");
    public final static AdrAlgo ADR = new AdrAlgo("ADR");
    public final static AdxAlgo ADX = new AdxAlgo("ADX");
    public final static AdxrAlgo ADXR = new AdxrAlgo("ADXR");
    public final static AlfAlgo ALF = new AlfAlgo("ALF");
    /**
     * The one study here written with its fully qualified class name instead of an import. Its
     * code is "ALMA" like the others.
     */
    public final static com.veldefen.atas.framework.markets.studies.alma.AlmaAlgo ALMA = new com.veldefen.atas.framework.markets.studies.alma.AlmaAlgo("ALMA");
    public final static AmaAlgo AMA = new AmaAlgo("AMA");
    public final static AoAlgo AO = new AoAlgo("AO");
    public final static ApoAlgo APO = new ApoAlgo("APO");
    public final static AroonAlgo AROON = new AroonAlgo("AROON");
    public final static AroonOscillatorAlgo AROONOSC = new AroonOscillatorAlgo("AROONOSC");
    public final static AsiAlgo ASI = new AsiAlgo("ASI");
    public final static AsioAlgo ASIO = new AsioAlgo("ASIO");
    public final static AtrAlgo ATR = new AtrAlgo("ATR");
    public final static EomAlgo EOM = new EomAlgo("EOM");
    public final static BbAlgo BB = new BbAlgo("BB");
    public final static BbwAlgo BBW = new BbwAlgo("BBW");
    public final static BbpbAlgo BBPB = new BbpbAlgo("BBPB");
    public final static BopAlgo BOP = new BopAlgo("BOP");
    public final static CbciAlgo CBCI = new CbciAlgo("CBCI");
    public final static CbdoAlgo CBDO = new CbdoAlgo("CBDO");
    public final static CbravgAlgo CBRAVG = new CbravgAlgo("CBRAVG");
    public final static CcAlgo CC = new CcAlgo("CC");
    public final static CciAlgo CCI = new CciAlgo("CCI");
    public final static CfoAlgo CFO = new CfoAlgo("CFO");
    public final static CoAlgo CO = new CoAlgo("CO");
    public final static ChvAlgo CHV = new ChvAlgo("CHV");
    public final static CmfAlgo CMF = new CmfAlgo("CMF");
    public final static CmoAlgo CMO = new CmoAlgo("CMO");
    public final static CviAlgo CVI = new CviAlgo("CVI");
    public final static CogAlgo COG = new CogAlgo("COG");
    /**
     * The field and code are "COP", shorter than the class name. A lookup or bundle key for this
     * study must use "COP".
     */
    public final static CoppockCurveAlgo COP = new CoppockCurveAlgo("COP");
    public final static CpAlgo CP = new CpAlgo("CP");
    public final static QstickAlgo QSTICK = new QstickAlgo("QSTICK");
    public final static Cr2Algo CR2 = new Cr2Algo("CR2");
    public final static DemaAlgo DEMA = new DemaAlgo("DEMA");
    public final static DemarkerAlgo DEMARKER = new DemarkerAlgo("DEMARKER");
    public final static DmaAlgo DMA = new DmaAlgo("DMA");
    public final static DmiAlgo DMI = new DmiAlgo("DMI");
    public final static DonChAlgo DONCH = new DonChAlgo("DONCH");
    public final static DpoAlgo DPO = new DpoAlgo("DPO");
    public final static EfccAlgo EFCC = new EfccAlgo("EFCC");
    public final static EfcogAlgo EFCOG = new EfcogAlgo("EFCOG");
    public final static EfiAlgo EFI = new EfiAlgo("EFI");
    public final static EfRsiAlgo EFRSI = new EfRsiAlgo("EFRSI");
    public final static EftAlgo EFT = new EftAlgo("EFT");
    /**
     * The code is "ER", not a name derived from ElderRayAlgo, so its label key is "ER.algo.label".
     */
    public final static ElderRayAlgo ER = new ElderRayAlgo("ER");
    public final static EwoAlgo EWO = new EwoAlgo("EWO");
    public final static EtbAlgo ETB = new EtbAlgo("ETB");
    public final static FibonacciBandsAlgo FIBB = new FibonacciBandsAlgo("FIBB");
    public final static FramaAlgo FRAMA = new FramaAlgo("FRAMA");
    public final static GdemaAlgo GDEMA = new GdemaAlgo("GDEMA");
    public final static GannHiLoAlgo GANNHILO = new GannHiLoAlgo("GANNHILO");
    public final static GmaAlgo GMA = new GmaAlgo("GMA");
    public final static GapoAlgo GAPO = new GapoAlgo("GAPO");
    public final static HeikinAshiAlgo HA = new HeikinAshiAlgo("HA");
    public final static HemaAlgo HEMA = new HemaAlgo("HEMA");
    public final static HhllAlgo HHLL = new HhllAlgo("HHLL");
    public final static MprAlgo MPR = new MprAlgo("MPR");
    public final static Hlc3Algo HLC3 = new Hlc3Algo("HLC3");
    public final static HmlAlgo HML = new HmlAlgo("HML");
    public final static HmaAlgo HMA = new HmaAlgo("HMA");
    public final static HvAlgo HV = new HvAlgo("HV");
    public final static IanAlgo IAN = new IanAlgo("IAN");
    public final static IchimokuAlgo ICHIMOKU = new IchimokuAlgo("ICHIMOKU");
    public final static IftccAlgo IFTCC = new IftccAlgo("IFTCC");
    public final static IftcciAlgo IFTCCI = new IftcciAlgo("IFTCCI");
    public final static IftrsiAlgo IFTRSI = new IftrsiAlgo("IFTRSI");
    public final static ItlAlgo ITL = new ItlAlgo("ITL");
    public final static KamaAlgo KAMA = new KamaAlgo("KAMA");
    public final static KarbAlgo KARB = new KarbAlgo("KARB");
    public final static KcAlgo KC = new KcAlgo("KC");
    public final static KoAlgo KO = new KoAlgo("KO");
    public final static KriAlgo KRI = new KriAlgo("KRI");
    public final static KstAlgo KST = new KstAlgo("KST");
    public final static LgfAlgo LGF = new LgfAlgo("LGF");
    public final static LraAlgo LRA = new LraAlgo("LRA");
    public final static RrcAlgo RRC = new RrcAlgo("RRC");
    public final static LriAlgo LRI = new LriAlgo("LRI");
    public final static LritAlgo LRIT = new LritAlgo("LRIT");
    /**
     * The constant is named SLOPE and backed by LrisAlgo, so its code and label key use "SLOPE"
     * rather than the class name.
     */
    public final static LrisAlgo SLOPE = new LrisAlgo("SLOPE");
    public final static LrsiAlgo LRSI = new LrsiAlgo("LRSI");
    public final static LwmaAlgo LWMA = new LwmaAlgo("LWMA");
    public final static MacdAlgo MACD = new MacdAlgo("MACD");
    public final static MaebAlgo MAEB = new MaebAlgo("MAEB");
    public final static MamaFamaAlgo MAMA_FAMA = new MamaFamaAlgo("MAMA_FAMA");
    public final static MfiAlgo MFI = new MfiAlgo("MFI");
    public final static MiAlgo MI = new MiAlgo("MI");
    public final static MidPointAlgo MIDPOINT = new MidPointAlgo("MIDPOINT");
    public final static MidPriceAlgo MIDPRICE = new MidPriceAlgo("MIDPRICE");
    public final static MmaAlgo MMA = new MmaAlgo("MMA");
    public final static MmmaAlgo MMMA = new MmmaAlgo("MMMA");
    public final static MomentumAlgo MOM = new MomentumAlgo("MOM");
    public final static NatrAlgo NATR = new NatrAlgo("NATR");
    public final static NefAlgo NEF = new NefAlgo("NEF");
    public final static NviAlgo NVI = new NviAlgo("NVI");
    public final static ObvAlgo OBV = new ObvAlgo("OBV");
    public final static Ohlca4Algo OHLCA4 = new Ohlca4Algo("OHLCA4");
    public final static OscAlgo OSC = new OscAlgo("OSC");
    public final static OsmaAlgo OSMA = new OsmaAlgo("OSMA");
    public final static OtfAlgo OTF = new OtfAlgo("OTF");
    public final static PriceChannelAlgo PRICECHANNEL = new PriceChannelAlgo("PRICECHANNEL");
    public final static PercentChangeAlgo PCT_CHANGE = new PercentChangeAlgo("PCT_CHANGE");
    public final static PgoAlgo PGO = new PgoAlgo("PGO");
    public final static PivotPointAlgo PIVOTPOINT = new PivotPointAlgo("PIVOTPOINT");
    public final static PkfAlgo PKF = new PkfAlgo("PKF");
    public final static PksAlgo PKS = new PksAlgo("PKS");
    public final static PviAlgo PVI = new PviAlgo("PVI");
    public final static PvtAlgo PVT = new PvtAlgo("PVT");
    public final static PpmaAlgo PPMA = new PpmaAlgo("PPMA");
    public final static PpoAlgo PPO = new PpoAlgo("PPO");
    public final static PoAlgo PO = new PoAlgo("PO");
    public final static PBandsAlgo PBANDS = new PBandsAlgo("PBANDS");
    public final static PrbbAlgo PRBB = new PrbbAlgo("PRBB");
    /**
     * RaschkeAlgo is registered under the code "LBR". Callers that match on codes must use that
     * string.
     */
    public final static RaschkeAlgo LBR = new RaschkeAlgo("LBR");
    public final static RaviAlgo RAVI = new RaviAlgo("RAVI");
    public final static ReiAlgo REI = new ReiAlgo("REI");
    public final static RenkoAlgo RENKO = new RenkoAlgo("RENKO");
    public final static RibbonAlgo RIBBON = new RibbonAlgo("RIBBON");
    public final static RmiAlgo RMI = new RmiAlgo("RMI");
    public final static RocAlgo ROC = new RocAlgo("ROC");
    public final static RocpAlgo ROCP = new RocpAlgo("ROCP");
    public final static RocrAlgo ROCR = new RocrAlgo("ROCR");
    public final static Rocr100Algo ROCR100 = new Rocr100Algo("ROCR100");
    public final static RsiAlgo RSI = new RsiAlgo("RSI");
    public final static RviAlgo RVI = new RviAlgo("RVI");
    public final static RwiAlgo RWI = new RwiAlgo("RWI");
    public final static SccAlgo SCC = new SccAlgo("SCC");
    public final static ScciAlgo SCCI = new ScciAlgo("SCCI");
    public final static ScogAlgo SCOG = new ScogAlgo("SCOG");
    public final static SiAlgo SI = new SiAlgo("SI");
    public final static SdAlgo SD = new SdAlgo("SD");
    public final static SmiAlgo SMI = new SmiAlgo("SMI");
    /**
     * SmvAlgo is registered as "SV", which differs from its package name smv.
     */
    public final static SmvAlgo SV = new SmvAlgo("SV");
    public final static SrviAlgo SRVI = new SrviAlgo("SRVI");
    public final static SscAlgo SSC = new SscAlgo("SSC");
    public final static SuperTrendAlgo SUPERTREND = new SuperTrendAlgo("SUPERTREND");
    public final static StarcAlgo STARC = new StarcAlgo("STARC");
    public final static StcAlgo STC = new StcAlgo("STC");
    /**
     * StochFullAlgo is exposed under the code "FULL".
     */
    public final static StochFullAlgo FULL = new StochFullAlgo("FULL");
    public final static StochRsiAlgo SRSI = new StochRsiAlgo("SRSI");
    public final static T3maAlgo T3MA = new T3maAlgo("T3MA");
    public final static TdiAlgo TDI = new TdiAlgo("TDI");
    public final static TemaAlgo TEMA = new TemaAlgo("TEMA");
    public final static TgmaAlgo TGMA = new TgmaAlgo("TGMA");
    public final static TmabAlgo TMAB = new TmabAlgo("TMAB");
    public final static TmfAlgo TMF = new TmfAlgo("TMF");
    public final static TrAlgo TR = new TrAlgo("TR");
    public final static TrixAlgo TRIX = new TrixAlgo("TRIX");
    public final static TsfAlgo TSF = new TsfAlgo("TSF");
    public final static TsiAlgo TSI = new TsiAlgo("TSI");
    public final static UiAlgo UI = new UiAlgo("UI");
    public final static UoAlgo UO = new UoAlgo("UO");
    public final static VfAlgo VF = new VfAlgo("VF");
    public final static VhfAlgo VHF = new VhfAlgo("VHF");
    public final static ViAlgo VI = new ViAlgo("VI");
    public final static VidyaAlgo VIDYA = new VidyaAlgo("VIDYA");
    public final static VortexAlgo VORTEX = new VortexAlgo("VORTEX");
    public final static VoAlgo VO = new VoAlgo("VO");
    public final static VrAlgo VR = new VrAlgo("VR");
    public final static WadAlgo WAD = new WadAlgo("WAD");
    public final static WcpAlgo WCP = new WcpAlgo("WCP");
    public final static WilliamsRAlgo WILLIAMSR = new WilliamsRAlgo("WILLIAMSR");
    public final static WrpcAlgo WRPC = new WrpcAlgo("WRPC");
    public final static ZlemaAlgo ZLEMA = new ZlemaAlgo("ZLEMA");
    public final static ZlmaAlgo ZLMA = new ZlmaAlgo("ZLMA");
    public final static ZsAlgo ZS = new ZsAlgo("ZS");
    public final static VolAlgo VOL = new VolAlgo("VOL");
    public final static OiAlgo OI = new OiAlgo("OI");
    /**
     * The candlestick pattern studies are registered one by one, each with a code that is its
     * field name in capitals. CANDLESTICK, a separate constant, follows them.
     */
    public final static BearishBeltHoldAlgo BEARISHBELTHOLD = new BearishBeltHoldAlgo("BEARISHBELTHOLD");
    public final static BearishEngulfingAlgo BEARISHENGULFING = new BearishEngulfingAlgo("BEARISHENGULFING");
    public final static BearishHaramiCrossAlgo BEARISHHARAMICROSS = new BearishHaramiCrossAlgo("BEARISHHARAMICROSS");
    public final static BearishHaramiAlgo BEARISHHARAMI = new BearishHaramiAlgo("BEARISHHARAMI");
    public final static BullishBeltHoldAlgo BULLISHBELTHOLD = new BullishBeltHoldAlgo("BULLISHBELTHOLD");
    public final static BullishEngulfingAlgo BULLISHENGULFING = new BullishEngulfingAlgo("BULLISHENGULFING");
    public final static BullishHaramiAlgo BULLISHHARAMI = new BullishHaramiAlgo("BULLISHHARAMI");
    public final static BullishHaramiCrossAlgo BULLISHHARAMICROSS = new BullishHaramiCrossAlgo("BULLISHHARAMICROSS");
    public final static DarkCloudCoverAlgo DARKCLOUDCOVER = new DarkCloudCoverAlgo("DARKCLOUDCOVER");
    public final static DojiAlgo DOJI = new DojiAlgo("DOJI");
    public final static DownsideTasukiGapAlgo DOWNSIDETASUKIGAP = new DownsideTasukiGapAlgo("DOWNSIDETASUKIGAP");
    public final static EveningStarAlgo EVENINGSTAR = new EveningStarAlgo("EVENINGSTAR");
    public final static FallingThreeMethodsAlgo FALLINGTHREEMETHODS = new FallingThreeMethodsAlgo("FALLINGTHREEMETHODS");
    public final static HammerAlgo HAMMER = new HammerAlgo("HAMMER");
    public final static HangingManAlgo HANGINGMAN = new HangingManAlgo("HANGINGMAN");
    public final static InvertedHammerAlgo INVERTEDHAMMER = new InvertedHammerAlgo("INVERTEDHAMMER");
    public final static MorningStarAlgo MORNINGSTAR = new MorningStarAlgo("MORNINGSTAR");
    public final static PiercingLineAlgo PIERCINGLINE = new PiercingLineAlgo("PIERCINGLINE");
    public final static RisingThreeMethodsAlgo RISINGTHREEMETHODS = new RisingThreeMethodsAlgo("RISINGTHREEMETHODS");
    public final static ShootingStarAlgo SHOOTINGSTAR = new ShootingStarAlgo("SHOOTINGSTAR");
    public final static StickSandwichAlgo STICKSANDWICH = new StickSandwichAlgo("STICKSANDWICH");
    public final static ThreeBlackCrowsAlgo THREEBLACKCROWS = new ThreeBlackCrowsAlgo("THREEBLACKCROWS");
    public final static ThreeWhiteSoldiersAlgo THREEWHITESOLDIERS = new ThreeWhiteSoldiersAlgo("THREEWHITESOLDIERS");
    public final static UpsideGapTwoCrowsAlgo UPSIDEGAPTWOCROWS = new UpsideGapTwoCrowsAlgo("UPSIDEGAPTWOCROWS");
    public final static UpsideTasukiGapAlgo UPSIDETASUKIGAP = new UpsideTasukiGapAlgo("UPSIDETASUKIGAP");
    public final static CandleStickPatternAlgo CANDLESTICK = new CandleStickPatternAlgo("CANDLESTICK");
    public final static ZigZagAlgo ZIGZAG = new ZigZagAlgo("ZIGZAG");
    /**
     * ParabolicSARAlgo is registered under the short code "SAR".
     */
    public final static ParabolicSARAlgo SAR = new ParabolicSARAlgo("SAR");
    public final static AligatorAlgo ALIGATOR = new AligatorAlgo("ALIGATOR");
    public final static VmaAlgo VMA = new VmaAlgo("VMA");
    public final static EvwmaAlgo EVWMA = new EvwmaAlgo("EVWMA");
    public final static MostAlgo MOST = new MostAlgo("MOST");

    /**
     * Identifier set once by a constructor and never changed. getCode returns it, and getLabel
     * uses it both to build the bundle key and as the fallback text.
     */
    public final String code;

    /**
     * Constructor for studies that need no other study. It keeps the given code and starts with an
     * empty dependency list, so getStudyDependency returns a zero-length array, not null.
     */
    public IndicatorAlgo(String code) {
        this.code = code;
        this.dependencies=new String[0];
    }

    // Sum of squared deviations from the SMA over n values starting at shift.
    public static final double computeSTDEV(final Series series, final int n, final int shift) {
        // Returns NaN when the series has fewer than n + shift values. For example, with n = 5 and
        // shift = 3, eight values are needed. Without this check the loop would read past the data
        // through the unchecked getter.
        if (series.getValueCount() < n + shift) return Double.NaN;
        double sum = 0;
        // The mean comes from the shared SMA instance over the same n values from shift. The
        // result is the raw sum, not divided by n and not square-rooted. For example, values 2 and
        // 4 give a mean of 3 and a sum of 1 + 1 = 2.
        double avg = SMA.compute(series, n, shift);
        for (int i=0;i<n;i++) {
            double v = series.getValueUnchecked(shift+i)-avg;
            sum += v*v;
        }
        // When the count check passes and SMA.compute returns the same mean, computeSTDDEV equals
        // the square root of this result divided by n.
        return sum;
    }

    /**
     * Largest of the n values starting at shift. For example, values 3, 7, 5 from shift give 7.
     */
    public final double computeMax(final Series series, final int n, final int shift) {
        // Same length guard as computeSTDEV: NaN unless at least n + shift values exist.
        if (series.getValueCount() < n + shift) return Double.NaN;
        // Seeds the running maximum with the first window value, so a window of one value returns
        // that value. A NaN here stays the result, because no comparison with NaN is true.
        double max = series.getValueUnchecked(shift);
        // Starts at 1 because offset 0 already seeds max. Any later NaN is skipped, since v > max
        // is false for NaN.
        for (int i=1;i<n;i++) {
            double v = series.getValueUnchecked(i+shift);
            if (v > max) {
                max = v;
            }
        }
        return max;
    }

    /**
     * Offset inside the window, not the absolute series index, of the largest value, returned as a
     * double. For values 3, 7, 5 the result is 1, and the caller adds shift to get the series
     * position.
     */
    public final double computeMaxIndex(final Series series, final int n, final int shift) {
        if (series.getValueCount() < n + shift) return Double.NaN;
        // The offset defaults to 0, so a window in which no value beats -Double.MAX_VALUE still
        // reports offset 0. That covers a window of only NaN or negative infinity.
        double idx = 0;
        // Seeded below any finite double, so the first finite value always replaces the seed.
        double max = -Double.MAX_VALUE;
        for (int i=0;i<n;i++) {
            double v = series.getValueUnchecked(i+shift);
            // The strict comparison keeps the earliest offset when values tie. For example, 5, 9,
            // 9 gives 1, not 2.
            if (v > max) {
                max = v;
                idx = i;
            }
        }
        // Returns a double rather than an int so that NaN can signal a window that is too short.
        return idx;
    }

    /**
     * Plain mean of the bar midpoints (high + low) / 2 over n bars from shift. Both series must be
     * indexed alike, since the same offsets are read from each.
     */
    public final double computeMedianSMA(final Series high, final Series low, final int n, final int shift) {
        // Uses the shorter of the two series for the length check, so a shorter low series alone
        // can make the result NaN.
        if (Math.min(high.getValueCount(),low.getValueCount()) < n + shift) return Double.NaN;
        double sum = 0.0;
        for (int i=0;i<n;i++) {
            // Example: highs 10 and 12 with lows 8 and 10 give midpoints 9 and 11. The sum is 20
            // and the result is 20 / 2 = 10.
            sum += (high.getValueUnchecked(i+shift) + low.getValueUnchecked(i+shift))/2.0;
        }
        // With n = 0 the sum is 0.0 and 0.0 / 0 yields NaN, not an exception.
        return sum/n;
    }

    /**
     * Midpoint average that takes a previous result. The previous value selects between a plain
     * mean and a running form.
     */
    public final double computeMedianSmoothedMovingAverage(final Series high, final Series low, final int n, final double previous, final int shift) {
        // Same two-series length guard as computeMedianSMA, based on n + shift values.
        if (Math.min(high.getValueCount(),low.getValueCount()) < n + shift) return Double.NaN;
        double sum = 0.0;
        // A NaN previous value marks the first calculation. The result is then the same plain
        // n-bar midpoint mean that computeMedianSMA returns.
        if (Double.isNaN(previous)) {
            for (int i=0;i<n;i++) {
                sum += (high.getValueUnchecked(i+shift) + low.getValueUnchecked(i+shift))/2.0;
            }
        } else {
            // With a previous value, this loop sums n + 1 midpoints, offsets 0 through n, one more
            // than the first case.
            for (int i=0;i<n+1;i++) {
                sum += (high.getValueUnchecked(i+shift) + low.getValueUnchecked(i+shift))/2.0;
            }
            // Takes the previous result out of the n + 1 midpoint sum before dividing. For
            // example, with n = 2, midpoints 9, 11 and 13, and previous 12, the sum is 33 - 12 =
            // 21 and the result is 21 / 2 = 10.5.
            sum -= previous;
        }
        // Both branches divide by n, so n = 0 gives NaN or an infinity, not an exception.
        return sum/n;
    }

    /**
     * Smallest of the n values starting at shift. It mirrors computeMax, including the NaN guard
     * on short series.
     */
    public final double computeMin(final Series series, final int n, final int shift) {
        if (series.getValueCount() < n + shift) return Double.NaN;
        // Seeded with the first window value. A NaN seed is never replaced, and later NaN values
        // are skipped because v < min is false for them.
        double min = series.getValueUnchecked(shift);
        for (int i=1;i<n;i++) {
            double v = series.getValueUnchecked(i+shift);
            if (v < min) {
                min = v;
            }
        }
        return min;
    }

    /**
     * Offset within the window of the smallest value, returned as a double. For example, values 4,
     * 2, 2 give 1, since the strict comparison keeps the first of equal minima.
     */
    public final double computeMinIndex(final Series series, final int n, final int shift) {
        if (series.getValueCount() < n + shift) return Double.NaN;
        double idx = 0;
        // Seeded above any finite double, so the first finite value replaces it. A window of only
        // NaN or positive infinity leaves the offset at its default of 0.
        double min = Double.MAX_VALUE;
        for (int i=0;i<n;i++) {
            double v = series.getValueUnchecked(i+shift);
            if (v < min) {
                min = v;
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Population standard deviation, the square root of the mean squared deviation from the SMA
     * mean, over the n values from shift. Unlike the other window helpers it performs no count
     * check before reading.
     */
    public final double computeSTDDEV(final Series series, final int n, final int shift) {
        double sum = 0.0;
        for (int i=0;i<n;i++) {
            // Squares each value's distance from the SMA mean, recomputing SMA.compute for every
            // factor of every term. Example: values 2 and 4 have mean 3, and each squared
            // deviation is 1.
            sum+= (series.getValueUnchecked(shift+i)-SMA.compute(series, n, shift))*(series.getValueUnchecked(shift+i)-SMA.compute(series, n, shift));
        }
        // Divides the summed squares by n before the root. The example values 2 and 4 give sqrt(2
        // / 2) = 1, and n = 0 gives sqrt(0 / 0) = NaN.
        return Math.sqrt(sum/n);
    }

    // Weighted 1-2-2-1 average of four consecutive values.
    public final double computeSmooth(final Series v, final int i) {
        // Needs the four values at i through i + 3, so it returns NaN unless i + 3 is a valid
        // index below the value count. For example, a series of 4 values accepts only i = 0.
        if (i+3>=v.getValueCount()) return Double.NaN;
        // Dividing by 6, the sum of the weights 1 + 2 + 2 + 1, keeps the result on the input's
        // scale. For example, 1, 2, 3, 4 gives (1 + 4 + 6 + 4) / 6 = 2.5.
        return (v.getValueUnchecked(i)+2*v.getValueUnchecked(i+1)+2*v.getValueUnchecked(i+2)+v.getValueUnchecked(i+3))/6.0;
    }

    /**
     * Returns the code fixed at construction, the string every registry constant above passes in.
     */
    public final String getCode() {
        return code;
    }

    /**
     * Localized display name of this study. It falls back to the bare code when no label is found.
     */
    public final String getLabel(Locale local){
        try {
            // ResourceBundle.getBundle resolves the locale through the standard fallback chain and
            // throws MissingResourceException when no bundle matches at all.
            ResourceBundle bundle = ResourceBundle.getBundle(STUDIES_LOCALE, local);
            // Key example: for RSI this reads "RSI.algo.label". getString throws
            // MissingResourceException when the key is absent, which the catch below handles.
            return bundle.getString(getCode() + ".algo.label");
        } catch (MissingResourceException ex) {
            // Both a missing bundle and a missing key lead here, so a study without a translation
            // shows its raw code, such as "SLOPE".
            return getCode();
        }
    }

    /**
     * Returns the field's own array, not a copy, so changing its elements changes this algorithm's
     * dependencies. Its value depends on which constructor ran: an empty array or the array passed
     * in.
     */
    public String[] getStudyDependency() {return dependencies;}

    /**
     * Constructor for studies that need other studies' codes. The given array is stored as is, so
     * a null argument makes getStudyDependency return null instead of an empty array.
     */
    public IndicatorAlgo(String code, String[] dependencies){
        this.code=code;
        // Keeps the caller's array reference. Later changes the caller makes to that array show up
        // through getStudyDependency.
        this.dependencies=dependencies;
    }
}
