package com.youku.tv;

public final class R {

    public static final class dimen {
        public static final int px335=0x7f0804f0;
    
        public static final int px336=0x7f0804f1;
    
        public static final int px337=0x7f0804f2;
    
        public static final int px338=0x7f0804f3;
    
        public static final int px339=0x7f0804f4;
    
        public static final int px34=0x7f0804f5;
    
        public static final int px340=0x7f0804f6;
    
        public static final int px341=0x7f0804f7;
    
        public static final int px342=0x7f0804f8;
    
        public static final int px343=0x7f0804f9;
    
        public static final int px344=0x7f0804fa;
    
        public static final int px345=0x7f0804fb;
    
        public static final int px346=0x7f0804fc;
    
        public static final int px347=0x7f0804fd;
    
        public static final int px348=0x7f0804fe;
    
        public static final int px349=0x7f0804ff;
    
        public static final int px35=0x7f080500;
    
        public static final int px350=0x7f080501;
    
        public static final int px351=0x7f080502;
    
        public static final int px352=0x7f080503;
    
        public static final int px353=0x7f080504;
    
        public static final int px354=0x7f080505;
    
        public static final int px355=0x7f080506;
    
        public static final int px356=0x7f080507;
    
        public static final int px357=0x7f080508;
    
        public static final int px358=0x7f080509;
    
        public static final int px359=0x7f08050a;
    
        public static final int px36=0x7f08050b;
    
        public static final int px360=0x7f08050c;
    
        public static final int px361=0x7f08050d;
    
        public static final int px362=0x7f08050e;
    
        public static final int px363=0x7f08050f;
    
        public static final int px364=0x7f080510;
    
        public static final int px365=0x7f080511;
    
        public static final int px366=0x7f080512;
    
        public static final int px367=0x7f080513;
    
        public static final int px368=0x7f080514;
    
        public static final int px369=0x7f080515;
    
        public static final int px37=0x7f080516;
    
        public static final int px370=0x7f080517;
    
        public static final int px371=0x7f080518;
    
        public static final int px372=0x7f080519;
    
        public static final int px373=0x7f08051a;
    
        public static final int px374=0x7f08051b;
    
        public static final int px375=0x7f08051c;
    
        public static final int px376=0x7f08051d;
    
        public static final int px377=0x7f08051e;
    
        public static final int px378=0x7f08051f;
    
        public static final int px379=0x7f080520;
    
        public static final int px38=0x7f080521;
    
        public static final int px380=0x7f080522;
    
        public static final int px381=0x7f080523;
    
        public static final int px382=0x7f080524;
    
        public static final int px383=0x7f080525;
    
        public static final int px384=0x7f080526;
    
        public static final int px385=0x7f080527;
    
        public static final int px386=0x7f080528;
    
        public static final int px387=0x7f080529;
    
        public static final int px388=0x7f08052a;
    
        public static final int px389=0x7f08052b;
    
        public static final int px39=0x7f08052c;
    
        public static final int px390=0x7f08052d;
    
        public static final int px391=0x7f08052e;
    
        public static final int px392=0x7f08052f;
    
        public static final int px393=0x7f080530;
    
        public static final int px394=0x7f080531;
    
        public static final int px395=0x7f080532;
    
        public static final int px396=0x7f080533;
    
        public static final int px397=0x7f080534;
    
        public static final int px398=0x7f080535;
    
        public static final int px399=0x7f080536;
    
        public static final int px4=0x7f080537;
    
        public static final int px40=0x7f080538;
    
        public static final int px400=0x7f080539;
    
        public static final int px401=0x7f08053a;
    
        public static final int px402=0x7f08053b;
    
        public static final int px403=0x7f08053c;
    
        public static final int px404=0x7f08053d;
    
        public static final int px405=0x7f08053e;
    
        public static final int px406=0x7f08053f;
    
        public static final int px407=0x7f080540;
    
        public static final int px408=0x7f080541;
    
        public static final int px409=0x7f080542;
    
        public static final int px41=0x7f080543;
    
        public static final int px410=0x7f080544;
    
        public static final int px411=0x7f080545;
    
        public static final int px412=0x7f080546;
    
        public static final int px413=0x7f080547;
    
        public static final int px414=0x7f080548;
    
        public static final int px415=0x7f080549;
    
        public static final int px416=0x7f08054a;
    
        public static final int px417=0x7f08054b;
    
        public static final int px418=0x7f08054c;
    
        public static final int px419=0x7f08054d;
    
        public static final int px42=0x7f08054e;
    
        public static final int px420=0x7f08054f;
    
        public static final int px421=0x7f080550;
    
        public static final int px422=0x7f080551;
    
        public static final int px423=0x7f080552;
    
        public static final int px424=0x7f080553;
    
        public static final int px425=0x7f080554;
    
        public static final int px426=0x7f080555;
    
        public static final int px427=0x7f080556;
    
        public static final int px428=0x7f080557;
    
        public static final int px429=0x7f080558;
    
        public static final int px43=0x7f080559;
    
        public static final int px430=0x7f08055a;
    
        public static final int px431=0x7f08055b;
    
        public static final int px432=0x7f08055c;
    
        public static final int px433=0x7f08055d;
    
        public static final int px434=0x7f08055e;
    
        public static final int px435=0x7f08055f;
    
        public static final int px436=0x7f080560;
    
        public static final int px437=0x7f080561;
    
        public static final int px438=0x7f080562;
    
        public static final int px439=0x7f080563;
    
        public static final int px44=0x7f080564;
    
        public static final int px440=0x7f080565;
    
        public static final int px441=0x7f080566;
    
        public static final int px442=0x7f080567;
    
        public static final int px443=0x7f080568;
    
        public static final int px444=0x7f080569;
    
        public static final int px445=0x7f08056a;
    
        public static final int px446=0x7f08056b;
    
        public static final int px447=0x7f08056c;
    
        public static final int px448=0x7f08056d;
    
        public static final int px449=0x7f08056e;
    
        public static final int px45=0x7f08056f;
    
        public static final int px450=0x7f080570;
    
        public static final int px451=0x7f080571;
    
        public static final int px452=0x7f080572;
    
        public static final int px453=0x7f080573;
    
        public static final int px454=0x7f080574;
    
        public static final int px455=0x7f080575;
    
        public static final int px456=0x7f080576;
    
        public static final int px457=0x7f080577;
    
        public static final int px458=0x7f080578;
    
        public static final int px459=0x7f080579;
    
        public static final int px46=0x7f08057a;
    
        public static final int px460=0x7f08057b;
    
        public static final int px461=0x7f08057c;
    
        public static final int px462=0x7f08057d;
    
        public static final int px463=0x7f08057e;
    
        public static final int px464=0x7f08057f;
    
        public static final int px465=0x7f080580;
    
        public static final int px466=0x7f080581;
    
        public static final int px467=0x7f080582;
    
        public static final int px468=0x7f080583;
    
        public static final int px469=0x7f080584;
    
        public static final int px47=0x7f080585;
    
        public static final int px470=0x7f080586;
    
        public static final int px471=0x7f080587;
    
        public static final int px472=0x7f080588;
    
        public static final int px473=0x7f080589;
    
        public static final int px474=0x7f08058a;
    
        public static final int px475=0x7f08058b;
    
        public static final int px476=0x7f08058c;
    
        public static final int px477=0x7f08058d;
    
        public static final int px478=0x7f08058e;
    
        public static final int px479=0x7f08058f;
    
        public static final int px48=0x7f080590;
    
        public static final int px480=0x7f080591;
    
        public static final int px481=0x7f080592;
    
        public static final int px482=0x7f080593;
    
        public static final int px483=0x7f080594;
    
        public static final int px484=0x7f080595;
    
        public static final int px485=0x7f080596;
    
        public static final int px486=0x7f080597;
    
        public static final int px487=0x7f080598;
    
        public static final int px488=0x7f080599;
    
        public static final int px489=0x7f08059a;
    
        public static final int px49=0x7f08059b;
    
        public static final int px490=0x7f08059c;
    
        public static final int px491=0x7f08059d;
    
        public static final int px492=0x7f08059e;
    
        public static final int px493=0x7f08059f;
    
        public static final int px494=0x7f0805a0;
    
        public static final int px495=0x7f0805a1;
    
        public static final int px496=0x7f0805a2;
    
        public static final int px497=0x7f0805a3;
    
        public static final int px498=0x7f0805a4;
    
        public static final int px499=0x7f0805a5;
    
        public static final int px5=0x7f0805a6;
    
        public static final int px50=0x7f0805a7;
    
        public static final int px500=0x7f0805a8;
    
        public static final int px501=0x7f0805a9;
    
        public static final int px502=0x7f0805aa;
    
        public static final int px503=0x7f0805ab;
    
        public static final int px504=0x7f0805ac;
    
        public static final int px505=0x7f0805ad;
    
        public static final int px506=0x7f0805ae;
    
        public static final int px507=0x7f0805af;
    
        public static final int px508=0x7f0805b0;
    
        public static final int px509=0x7f0805b1;
    
        public static final int px51=0x7f0805b2;
    
        public static final int px510=0x7f0805b3;
    
        public static final int px511=0x7f0805b4;
    
        public static final int px512=0x7f0805b5;
    
        public static final int px513=0x7f0805b6;
    
        public static final int px514=0x7f0805b7;
    
        public static final int px515=0x7f0805b8;
    
        public static final int px516=0x7f0805b9;
    
        public static final int px517=0x7f0805ba;
    
        public static final int px518=0x7f0805bb;
    
        public static final int px519=0x7f0805bc;
    
        public static final int px52=0x7f0805bd;
    
        public static final int px520=0x7f0805be;
    
        public static final int px521=0x7f0805bf;
    
        public static final int px522=0x7f0805c0;
    
        public static final int px523=0x7f0805c1;
    
        public static final int px524=0x7f0805c2;
    
        public static final int px525=0x7f0805c3;
    
        public static final int px526=0x7f0805c4;
    
        public static final int px527=0x7f0805c5;
    
        public static final int px528=0x7f0805c6;
    
        public static final int px529=0x7f0805c7;
    
        public static final int px53=0x7f0805c8;
    
        public static final int px530=0x7f0805c9;
    
        public static final int px531=0x7f0805ca;
    
        public static final int px532=0x7f0805cb;
    
        public static final int px533=0x7f0805cc;
    
        public static final int px534=0x7f0805cd;
    
        public static final int px535=0x7f0805ce;
    
        public static final int px536=0x7f0805cf;
    
        public static final int px537=0x7f0805d0;
    
        public static final int px538=0x7f0805d1;
    
        public static final int px539=0x7f0805d2;
    
        public static final int px54=0x7f0805d3;
    
        public static final int px540=0x7f0805d4;
    
        public static final int px541=0x7f0805d5;
    
        public static final int px542=0x7f0805d6;
    
        public static final int px543=0x7f0805d7;
    
        public static final int px544=0x7f0805d8;
    
        public static final int px545=0x7f0805d9;
    
        public static final int px546=0x7f0805da;
    
        public static final int px547=0x7f0805db;
    
        public static final int px548=0x7f0805dc;
    
        public static final int px549=0x7f0805dd;
    
        public static final int px55=0x7f0805de;
    
        public static final int px550=0x7f0805df;
    
        public static final int px551=0x7f0805e0;
    
        public static final int px552=0x7f0805e1;
    
        public static final int px553=0x7f0805e2;
    
        public static final int px554=0x7f0805e3;
    
        public static final int px555=0x7f0805e4;
    
        public static final int px556=0x7f0805e5;
    
        public static final int px557=0x7f0805e6;
    
        public static final int px558=0x7f0805e7;
    
        public static final int px559=0x7f0805e8;
    
        public static final int px56=0x7f0805e9;
    
        public static final int px560=0x7f0805ea;
    
        public static final int px561=0x7f0805eb;
    
        public static final int px562=0x7f0805ec;
    
        public static final int px563=0x7f0805ed;
    
        public static final int px564=0x7f0805ee;
    
        public static final int px565=0x7f0805ef;
    
        public static final int px566=0x7f0805f0;
    
        public static final int px567=0x7f0805f1;
    
        public static final int px568=0x7f0805f2;
    
        public static final int px569=0x7f0805f3;
    
        public static final int px57=0x7f0805f4;
    
        public static final int px570=0x7f0805f5;
    
        public static final int px571=0x7f0805f6;
    
        public static final int px572=0x7f0805f7;
    
        public static final int px573=0x7f0805f8;
    
        public static final int px574=0x7f0805f9;
    
        public static final int px575=0x7f0805fa;
    
        public static final int px576=0x7f0805fb;
    
        public static final int px577=0x7f0805fc;
    
        public static final int px578=0x7f0805fd;
    
        public static final int px579=0x7f0805fe;
    
        public static final int px58=0x7f0805ff;
    
        public static final int px580=0x7f080600;
    
        public static final int px581=0x7f080601;
    
        public static final int px582=0x7f080602;
    
        public static final int px583=0x7f080603;
    
        public static final int px584=0x7f080604;
    
        public static final int px585=0x7f080605;
    
        public static final int px586=0x7f080606;
    
        public static final int px587=0x7f080607;
    
        public static final int px588=0x7f080608;
    
        public static final int px589=0x7f080609;
    
        public static final int px59=0x7f08060a;
    
        public static final int px590=0x7f08060b;
    
        public static final int px591=0x7f08060c;
    
        public static final int px592=0x7f08060d;
    
        public static final int px593=0x7f08060e;
    
        public static final int px594=0x7f08060f;
    
        public static final int px595=0x7f080610;
    
        public static final int px596=0x7f080611;
    
        public static final int px597=0x7f080612;
    
        public static final int px598=0x7f080613;
    
        public static final int px599=0x7f080614;
    
        public static final int px6=0x7f080615;
    
        public static final int px60=0x7f080616;
    
        public static final int px600=0x7f080617;
    
        public static final int px601=0x7f080618;
    
        public static final int px602=0x7f080619;
    
        public static final int px603=0x7f08061a;
    
        public static final int px604=0x7f08061b;
    
        public static final int px605=0x7f08061c;
    
        public static final int px606=0x7f08061d;
    
        public static final int px607=0x7f08061e;
    
        public static final int px608=0x7f08061f;
    
        public static final int px609=0x7f080620;

        public static final int px61=0x7f080621;
    
        public static final int px610=0x7f080622;
    
        public static final int px611=0x7f080623;
    
        public static final int px612=0x7f080624;
    
        public static final int px613=0x7f080625;
    
        public static final int px614=0x7f080626;
    
        public static final int px615=0x7f080627;
    
        public static final int px616=0x7f080628;
    
        public static final int px617=0x7f080629;
    
        public static final int px618=0x7f08062a;
    
        public static final int px619=0x7f08062b;
    
        public static final int px62=0x7f08062c;
    
        public static final int px620=0x7f08062d;
    
        public static final int px621=0x7f08062e;
    
        public static final int px622=0x7f08062f;
    
        public static final int px623=0x7f080630;
    
        public static final int px624=0x7f080631;
    
        public static final int px625=0x7f080632;
    
        public static final int px626=0x7f080633;
    
        public static final int px627=0x7f080634;
    
        public static final int px628=0x7f080635;
    
        public static final int px629=0x7f080636;
    
        public static final int px63=0x7f080637;
    
        public static final int px630=0x7f080638;
    
        public static final int px631=0x7f080639;
    
        public static final int px632=0x7f08063a;
    
        public static final int px633=0x7f08063b;
    
        public static final int px634=0x7f08063c;
    
        public static final int px635=0x7f08063d;
    
        public static final int px636=0x7f08063e;
    
        public static final int px637=0x7f08063f;
    
        public static final int px638=0x7f080640;
    
        public static final int px639=0x7f080641;
    
        public static final int px64=0x7f080642;
    
        public static final int px640=0x7f080643;
    
        public static final int px641=0x7f080644;
    
        public static final int px642=0x7f080645;
    
        public static final int px643=0x7f080646;
    
        public static final int px644=0x7f080647;
    
        public static final int px645=0x7f080648;
    
        public static final int px646=0x7f080649;
    
        public static final int px647=0x7f08064a;
    
        public static final int px648=0x7f08064b;
    
        public static final int px649=0x7f08064c;
    
        public static final int px65=0x7f08064d;
    
        public static final int px650=0x7f08064e;
    
        public static final int px651=0x7f08064f;
    
        public static final int px652=0x7f080650;
    
        public static final int px653=0x7f080651;
    
        public static final int px654=0x7f080652;
    
        public static final int px655=0x7f080653;
    
        public static final int px656=0x7f080654;
    
        public static final int px657=0x7f080655;
    
        public static final int px658=0x7f080656;
    
        public static final int px659=0x7f080657;
    
        public static final int px66=0x7f080658;
    
        public static final int px660=0x7f080659;
    
        public static final int px661=0x7f08065a;
    
        public static final int px662=0x7f08065b;
    
        public static final int px663=0x7f08065c;
    
        public static final int px664=0x7f08065d;
    
        public static final int px665=0x7f08065e;
    
        public static final int px666=0x7f08065f;
    
        public static final int px667=0x7f080660;
    
        public static final int px668=0x7f080661;
    
        public static final int px669=0x7f080662;
    
        public static final int px67=0x7f080663;
    
        public static final int px670=0x7f080664;
    
        public static final int px671=0x7f080665;

        public static final int px672=0x7f080666;
    
        public static final int px673=0x7f080667;
    
        public static final int px674=0x7f080668;
    
        public static final int px675=0x7f080669;
    
        public static final int px676=0x7f08066a;
    
        public static final int px677=0x7f08066b;
    
        public static final int px678=0x7f08066c;
    
        public static final int px679=0x7f08066d;
    
        public static final int px68=0x7f08066e;
    
        public static final int px680=0x7f08066f;
    
        public static final int px681=0x7f080670;
    
        public static final int px682=0x7f080671;
    
        public static final int px683=0x7f080672;
    
        public static final int px684=0x7f080673;
    
        public static final int px685=0x7f080674;
    
        public static final int px686=0x7f080675;
    
        public static final int px687=0x7f080676;
    
        public static final int px688=0x7f080677;
    
        public static final int px689=0x7f080678;
    
        public static final int px69=0x7f080679;
    
        public static final int px690=0x7f08067a;
    
        public static final int px691=0x7f08067b;
    
        public static final int px692=0x7f08067c;
    
        public static final int px693=0x7f08067d;
    
        public static final int px694=0x7f08067e;
    
        public static final int px695=0x7f08067f;
    
        public static final int px696=0x7f080680;
    
        public static final int px697=0x7f080681;
    
        public static final int px698=0x7f080682;
    
        public static final int px699=0x7f080683;
    
        public static final int px7=0x7f080684;
    
        public static final int px70=0x7f080685;
    
        public static final int px700=0x7f080686;
    
        public static final int px701=0x7f080687;
    
        public static final int px702=0x7f080688;
    
        public static final int px703=0x7f080689;
    
        public static final int px704=0x7f08068a;
    
        public static final int px705=0x7f08068b;
    
        public static final int px706=0x7f08068c;
    
        public static final int px707=0x7f08068d;
    
        public static final int px708=0x7f08068e;
    
        public static final int px709=0x7f08068f;
    
        public static final int px71=0x7f080690;
    
        public static final int px710=0x7f080691;
    
        public static final int px711=0x7f080692;
    
        public static final int px712=0x7f080693;
    
        public static final int px713=0x7f080694;
    
        public static final int px714=0x7f080695;
    
        public static final int px715=0x7f080696;
    
        public static final int px716=0x7f080697;
    
        public static final int px717=0x7f080698;
    
        public static final int px718=0x7f080699;
    
        public static final int px719=0x7f08069a;
    
        public static final int px72=0x7f08069b;
    
        public static final int px720=0x7f08069c;
    
        public static final int px721=0x7f08069d;
    
        public static final int px722=0x7f08069e;
    
        public static final int px723=0x7f08069f;
    
        public static final int px724=0x7f0806a0;
    
        public static final int px725=0x7f0806a1;
    
        public static final int px726=0x7f0806a2;
    
        public static final int px727=0x7f0806a3;
    
        public static final int px728=0x7f0806a4;
    
        public static final int px729=0x7f0806a5;
    
        public static final int px73=0x7f0806a6;
    
        public static final int px730=0x7f0806a7;
    
        public static final int px731=0x7f0806a8;
    
        public static final int px732=0x7f0806a9;
    
        public static final int px733=0x7f0806aa;
    
        public static final int px734=0x7f0806ab;
    
        public static final int px735=0x7f0806ac;
    
        public static final int px736=0x7f0806ad;
    
        public static final int px737=0x7f0806ae;
    
        public static final int px738=0x7f0806af;
    
        public static final int px739=0x7f0806b0;
    
        public static final int px74=0x7f0806b1;
    
        public static final int px740=0x7f0806b2;
    
        public static final int px741=0x7f0806b3;
    
        public static final int px742=0x7f0806b4;
    
        public static final int px743=0x7f0806b5;
    
        public static final int px744=0x7f0806b6;
    
        public static final int px745=0x7f0806b7;
    
        public static final int px746=0x7f0806b8;
    
        public static final int px747=0x7f0806b9;
    
        public static final int px748=0x7f0806ba;
    
        public static final int px749=0x7f0806bb;
    
        public static final int px75=0x7f0806bc;
    
        public static final int px750=0x7f0806bd;
    
        public static final int px751=0x7f0806be;
    
        public static final int px752=0x7f0806bf;
    
        public static final int px753=0x7f0806c0;
    
        public static final int px754=0x7f0806c1;
    
        public static final int px755=0x7f0806c2;
    
        public static final int px756=0x7f0806c3;
    
        public static final int px757=0x7f0806c4;
    
        public static final int px758=0x7f0806c5;
    
        public static final int px759=0x7f0806c6;
    
        public static final int px76=0x7f0806c7;
    
        public static final int px760=0x7f0806c8;
    
        public static final int px761=0x7f0806c9;
    
        public static final int px762=0x7f0806ca;
    
        public static final int px763=0x7f0806cb;
    
        public static final int px764=0x7f0806cc;
    
        public static final int px765=0x7f0806cd;
    
        public static final int px766=0x7f0806ce;
    
        public static final int px767=0x7f0806cf;
    
        public static final int px768=0x7f0806d0;
    
        public static final int px769=0x7f0806d1;
    
        public static final int px77=0x7f0806d2;
    
        public static final int px770=0x7f0806d3;
    
        public static final int px771=0x7f0806d4;
    
        public static final int px772=0x7f0806d5;
    
        public static final int px773=0x7f0806d6;
    
        public static final int px774=0x7f0806d7;
    
        public static final int px775=0x7f0806d8;
    
        public static final int px776=0x7f0806d9;
    
        public static final int px777=0x7f0806da;
    
        public static final int px778=0x7f0806db;
    
        public static final int px779=0x7f0806dc;
    
        public static final int px78=0x7f0806dd;
    
        public static final int px780=0x7f0806de;
    
        public static final int px781=0x7f0806df;
    
        public static final int px782=0x7f0806e0;
    
        public static final int px783=0x7f0806e1;
    
        public static final int px784=0x7f0806e2;
    
        public static final int px785=0x7f0806e3;
    
        public static final int px786=0x7f0806e4;
    
        public static final int px787=0x7f0806e5;
    
        public static final int px788=0x7f0806e6;
    
        public static final int px789=0x7f0806e7;
    
        public static final int px79=0x7f0806e8;
    
        public static final int px790=0x7f0806e9;
    
        public static final int px791=0x7f0806ea;
    
        public static final int px792=0x7f0806eb;
    
        public static final int px793=0x7f0806ec;
    
        public static final int px794=0x7f0806ed;
    
        public static final int px795=0x7f0806ee;
    
        public static final int px796=0x7f0806ef;
    
        public static final int px797=0x7f0806f0;
    
        public static final int px798=0x7f0806f1;
    
        public static final int px799=0x7f0806f2;
    
        public static final int px8=0x7f0806f3;
    
        public static final int px80=0x7f0806f4;
    
        public static final int px800=0x7f0806f5;
    
        public static final int px801=0x7f0806f6;
    
        public static final int px802=0x7f0806f7;
    
        public static final int px803=0x7f0806f8;
    
        public static final int px804=0x7f0806f9;
    
        public static final int px805=0x7f0806fa;
    
        public static final int px806=0x7f0806fb;
    
        public static final int px807=0x7f0806fc;
    
        public static final int px808=0x7f0806fd;
    
        public static final int px809=0x7f0806fe;
    
        public static final int px81=0x7f0806ff;
    
        public static final int px810=0x7f080700;
    
        public static final int px811=0x7f080701;
    
        public static final int px812=0x7f080702;
    
        public static final int px813=0x7f080703;
    
        public static final int px814=0x7f080704;
    
        public static final int px815=0x7f080705;
    
        public static final int px816=0x7f080706;
    
        public static final int px817=0x7f080707;
    
        public static final int px818=0x7f080708;
    
        public static final int px819=0x7f080709;
    
        public static final int px82=0x7f08070a;
    
        public static final int px820=0x7f08070b;
    
        public static final int px821=0x7f08070c;
    
        public static final int px822=0x7f08070d;
    
        public static final int px823=0x7f08070e;
    
        public static final int px824=0x7f08070f;
    
        public static final int px825=0x7f080710;
    
        public static final int px826=0x7f080711;
    
        public static final int px827=0x7f080712;
    
        public static final int px828=0x7f080713;
    
        public static final int px829=0x7f080714;
    
        public static final int px83=0x7f080715;
    
        public static final int px830=0x7f080716;
    
        public static final int px831=0x7f080717;
    
        public static final int px832=0x7f080718;
    
        public static final int px833=0x7f080719;
    
        public static final int px834=0x7f08071a;
    
        public static final int px835=0x7f08071b;
    
        public static final int px836=0x7f08071c;
    
        public static final int px837=0x7f08071d;
    
        public static final int px838=0x7f08071e;
    
        public static final int px839=0x7f08071f;
    
        public static final int px84=0x7f080720;
    
        public static final int px840=0x7f080721;
    
        public static final int px841=0x7f080722;
    
        public static final int px842=0x7f080723;
    
        public static final int px843=0x7f080724;
    
        public static final int px844=0x7f080725;
    
        public static final int px845=0x7f080726;
    
        public static final int px846=0x7f080727;
    
        public static final int px847=0x7f080728;
    
        public static final int px848=0x7f080729;
    
        public static final int px849=0x7f08072a;
    
        public static final int px85=0x7f08072b;
    
        public static final int px850=0x7f08072c;
    
        public static final int px851=0x7f08072d;
    
        public static final int px852=0x7f08072e;
    
        public static final int px853=0x7f08072f;
    
        public static final int px854=0x7f080730;
    
        public static final int px855=0x7f080731;
    
        public static final int px856=0x7f080732;
    
        public static final int px857=0x7f080733;
    
        public static final int px858=0x7f080734;
    
        public static final int px859=0x7f080735;
    
        public static final int px86=0x7f080736;
    
    }

}
